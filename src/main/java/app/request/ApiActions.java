package app.request;

/**
 * request constants.
 * 
 */
public class ApiActions {


    /**
     * get version update params action.
     */
    public static String softwareUpdate = "softwareupdate";

    /**
     * check startup params action.
     */
    public static String startUp = "startUp";

    /**
     * login params action.
     */
    public static String login = "login";
    /**
     * logout params action.
     */
    public static String logout = "logout";
    /**
     * register params action.
     */
    public static String register = "register";

    /**
     * get user info params action.
     */
    public static String userInfo = "userInfo";

    /**
     * get info params action.
     */
    public static String info = "info";

    /**
     * user info params action.
     */
    public static String user = "user";

    /**
     * password params action.
     */
    public static String password = "password";

    /**
     * update mobile phone params action.
     */
    public static String bindPhone = "bindPhone";

    /**
     * create case lot params action.
     */
    public static String caseLot = "caseLot";

    /**
     * bet params action.
     */
    public static String bet = "bet";
    /**
     * batchCode 上传投注扩展
     */
    public static String batchCode = "batchCode";
    /**
     * query lot params action.
     */
    public static String queryLot = "queryLot";

    /**
     * 查询提案
     */
    public static String queryTrack = "queryTrack";
    /**
     * get win info params action.
     */
    public static String winInfo = "winInfo";

    /**
     * get configs params action
     */
    public static String config = "config";

    /**
     * change account params action
     */
    public static String charge = "charge";
    
    /**
     * 动态充值页面需要的支持充值渠道和金额
     */
    public static String dynamicCharge = "dynamicCharge";
    
   
    /**
     * withdraw params action
     */
    public static String cash = "cash";

    /**
     * ucfQuickPayCharge params ucfQuickPayCharge
     */
    public static String ucfQuickPayCharge = "ucfQuickPayCharge";

    /**
     * get image params action
     */
    public static String image = "image";

    /**
     * gold account params action
     */
    public static String gold = "gold";

    /**
     * get jingCai config params action
     */
    public static String jingCai = "jingCai";

    /**
     * get winning prologue action
     */
    public static String marketing= "marketing";
    
    /**
     * 获取遗漏值
     */
    public static String missValue = "missValue";
    
    /**
     * 注册送彩金
     */
    public static String reg = "reg";
    
    
    /**
     * 足彩app生成的常量是z
     */
    public static String zuCai = "zuCai";
    
    /**
     * 去除未领取的红包
     */
    public static String coupons = "coupons";
    
    /**
     * 获取两年的节日字符串
     */
    public static String feats = "feats";
    
    /**
     * 每日签到 
     */
    public static String freePresent = "freePresent";
    
    /**
     * 分析帖相关
     */
    public static String analysis = "analysis";
    
    /**
     * 比分
     */
    public static String scoreboard = "scoreboard";
    
    /**
     * 标准赔率
     */
    public static String standard = "standard";

    /**
     * 竞彩赛程分析
     */
    public static String analysisJz = "analysisJz";
    
    /**
     * 足球赛程分析
     */
    public static String analysisZq = "analysisZq";
    /**
     * The string value, not the field name, is what requests carry. Renaming a field leaves
     * requests unchanged, while editing a value changes them. These fields are not final, so an
     * assignment anywhere changes the value for every later use.
     */
    public static String analysisBd = "analysisBd";
    /**
     * 竞彩
     */
    public static String analysisJzAlt = "analysisJz";
    /**
     * 足彩
     */
    public static String analysisZc = "analysisZc";
    /**
     * analysisJzAlt above holds the same "analysisJz" value as analysisJz, so both fields send an
     * identical action. Editing one field does not edit the other.
     */
    public static String analysisJl = "analysisJl";
    
    public static String analysisOuOdds ="analysisOuOdds";
    
    public static String analysisPm ="analysisPm";
    
    /**
     *银联支付
     */
    public static String upmpCharge = "upmpCharge";
    
    /**
     * 绑定银行卡
     */
    public static String bankCard = "bankCard";
    
    /**
     * 北单玩法设置
     */
    public static String beiDan = "beiDan";
    
    public static String analysisCsl = "analysisCsl";
    
    /**
     * Unlike its neighbours, the value is in snake case, "k3_current_no", and does not match the
     * field name.
     */
    public static String k3CurrentNo = "k3_current_no";
    
    /**
     * 足彩奖金优化
     */
    public static String ticketList = "ticketList";
    
    /**
     * 足彩奖金优化变更截图查看
     */
    public static String prizeOptimizeDetail = "prizeOptimizeDetail";
    
    public static String o2o  ="o2o";
    
    /**
     *  竞彩足球金球优化变更截图查看
     */
    public static String goldPrizeOptimizeDetail = "goldPrizeOptimizeDetail";
    
    /**
     *  竞彩足球金球面板
     */
    public static String goldTicketList = "goldTicketList";
    
    /**
     * 投注构成
     */
    public static String transactionDetail = "transactionDetail";
    
    /**
     * 异常ip管理
     */
    public static String failoverIp = "failover.ip";

    /**
     * 乐豆变更
     */
    public static String happyBean = "happyBean";
    
    /**
     * 邀请信息文本
     */
    public static String validateCode = "validateCode";
    
    /**
     * 修改密码验证码
     */
    public static String securityCode2 = "securityCode2";

    /**
     * 个人中心顶部，充值，邀请得百元代金券的句子
     */
    public static String homeIconConfig = "homeIconConfig";
    /**
     * 老账号登录升级
     */
    public static String merge = "merge";
    /**
     * 注册登录短信
     */
    public static String registerAndLogin = "registerAndLogin";
    /**
     * 注册登录短信验证码
     */
    public static String registerAndLoginCode = "registerAndLoginCode";
}
