/*
 * Holds one home-page ad slide: the image address, plus a gotoPage action and gotoValue target
 * that callers interpret; it only stores them.
 */
package com.renlavel.intelligence.model;

/**
 * Title: 首页广告bean<br>
 */
public class FlipperImgBean extends BaseBean {

	private String url;//图片地址
	private String gotoPage;//行为
	private String gotoValue;//链接地址
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getGotoPage() {
		return gotoPage;
	}
	public void setGotoPage(String gotoPage) {
		this.gotoPage = gotoPage;
	}
	public String getGotoValue() {
		return gotoValue;
	}
	public void setGotoValue(String gotoValue) {
		this.gotoValue = gotoValue;
	}
	
}
