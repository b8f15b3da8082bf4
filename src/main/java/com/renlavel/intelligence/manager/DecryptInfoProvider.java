/*
 * Builds the list of entries for the decrypt page from three parallel arrays: entry i takes
 * TITLES[i], ICONS[i] and the link that a new DecryptTypeMap returns for TYPES[i]. Each call
 * yields a fresh list of five beans in array order.
 */
package com.renlavel.intelligence.manager;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.model.DecryptInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 解密页入口：按固定顺序取DecryptTypeMap中的链接，配上标题和图标
 */
public class DecryptInfoProvider {

    /**
     * The arrays are read by the same index, so adding an entry means extending all three in step;
     * the loop runs over TYPES.length, and a shorter TITLES or ICONS throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] TYPES = {"jczx", "zqzlk", "hsss", "tzjq", "ptlz"};
    private static final String[] TITLES = {"竞彩资讯", "足球资料库", "赛事视频", "投注技巧", "比赛录像"};
    private static final int[] ICONS = {R.drawable.decrypt_jczx, R.drawable.decrypt_zqzlk, R.drawable.decrypt_hsss,
            R.drawable.decrypt_tzjq, R.drawable.decrypt_ptlz};

    public static List<DecryptInfoBean> getDecryptInfoList() {
        // A new map per call; whatever get returns for a type is stored unchanged as the link.
        DecryptTypeMap links = new DecryptTypeMap();
        List<DecryptInfoBean> list = new ArrayList<DecryptInfoBean>();
        for (int i = 0; i < TYPES.length; i++) {
            DecryptInfoBean bean = new DecryptInfoBean();
            bean.setTitle(TITLES[i]);
            bean.setIcon(ICONS[i]);
            bean.setLinkUrl(links.get(TYPES[i]));
            list.add(bean);
        }
        return list;
    }
}
