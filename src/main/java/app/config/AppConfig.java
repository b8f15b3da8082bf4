/*
 * Holds app-wide mutable statics: build and device identity, login values, and every service URL.
 * The static block calls pointTo once, when the class is first used, so all URLs start from one
 * backend. A later pointTo call rewrites every URL field, and readers get whatever was last
 * assigned.
 */
package app.config;

/**
 * 全局配置。所有服务地址都由一个设置得出：系统属性"app.backend"（默认本机18080端口），
 * 也可用pointTo改指其他地址。
 */
public class AppConfig {

    /**
     * Ends in a slash, as pointTo requires, and is used only when the app.backend system property
     * is absent.
     */
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:18080/";

    public static String appVersion = "1.0.0";
    public static String platform = "android";
    public static String productName = "intelligence";
    public static String machineId = "";

    /**
     * 内存中的设备与登录信息，为null时从SharedPreferences读取
     */
    public static String imei;
    public static String mac;
    public static String accessToken;
    public static String deviceToken;
    public static String bssid;
    public static String userNo;
    public static String cachedProductName;

    public static String informationType = "information";

    public static String servletUrl;
    public static String versionUpdateUrl;
    public static String homePageMatchUrl;
    public static String cmsContentUrl;
    public static String advertUrl;
    public static String mlDataUrl;
    public static String mlBetfairUrl;
    public static String userPushConfigUrl;
    public static String serviceAgreementUrl;
    public static String privacyUrl;
    public static String performanceUrl;
    public static String zqLeagueListUrl;
    public static String leagueVideoUrl;
    public static String caipiaoClassUrl;
    public static String videoRecordingUrl;
    public static String zqLeagueListH5Url;
    public static String leagueVideoH5Url;
    public static String caipiaoClassH5Url;
    public static String videoRecordingH5Url;

    static {
        // Runs once at class initialization, so the URL fields are filled before any code reads
        // them through this class.
        pointTo(System.getProperty("app.backend", DEFAULT_BACKEND));
    }

    /**
     * 所有地址指向backend（以"/"结尾）
     */
    public static void pointTo(String backend) {
        // Plain concatenation with no separator, so backend must end in '/': for a backend B,
        // servletUrl is B + "api/", and without the slash the path would run into B's last
        // segment.
        servletUrl = backend + "api/";
        versionUpdateUrl = backend + "version/check";
        homePageMatchUrl = backend + "match/hot?";
        cmsContentUrl = backend + "cms/index?";
        advertUrl = backend + "advert/";
        mlDataUrl = backend + "mldata";
        mlBetfairUrl = backend + "news/categories?";
        userPushConfigUrl = backend + "push/config/";
        serviceAgreementUrl = backend + "pages/agreement.html";
        privacyUrl = backend + "pages/privacy.html";
        performanceUrl = backend + "pages/performance.html";
        zqLeagueListUrl = backend + "pages/league.html";
        leagueVideoUrl = backend + "pages/video.html";
        caipiaoClassUrl = backend + "pages/class.html";
        videoRecordingUrl = backend + "pages/recording.html";
        // The four H5 URLs add "?h5=1" to the page URLs assigned just above, so these lines must
        // stay after them, or they would take the previous backend's values (null on the first
        // call).
        zqLeagueListH5Url = zqLeagueListUrl + "?h5=1";
        leagueVideoH5Url = leagueVideoUrl + "?h5=1";
        caipiaoClassH5Url = caipiaoClassUrl + "?h5=1";
        videoRecordingH5Url = videoRecordingUrl + "?h5=1";
    }
}
