/*
 * Supplies the injector with a hard-coded catalogue of injection points instead of finding them at
 * runtime. For each annotation class name, it records which classes have annotated fields and what
 * those fields are called. It also lists the classes that hold such fields and the types that may
 * be bound. Each fill method writes into a collection handed in by its caller and returns nothing.
 * The field map is nested as annotation name, then class name, then a set of field names; the
 * class set repeats the keys of the com.google.inject.Inject field map, so the two must be edited
 * together.
 */
import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

/**
 * 通过该类配置Injector和注解的关系，而不采用注解方式
 */
public class AppAnnotationDatabase extends AnnotationDatabase {

    /**
     * Leaves the method map untouched, so this database registers no class as having annotated
     * methods to inject.
     */
    @Override
    public void fillAnnotationClassesAndMethods(HashMap<String, Map<String,Set<String>>> methodInjectionPointsMap) { }

    /**
     * Leaves the constructor map untouched, so no constructor injection points are registered
     * here; injection is described only through fields.
     */
    @Override
    public void fillAnnotationClassesAndConstructors(HashMap<String, Map<String,Set<String>>> constructorInjectionPointsMap) { }

    /**
     * Fills the outer map under two keys, the fully qualified names roboguice.inject.InjectView
     * and com.google.inject.Inject, each mapping a class name to the set of its field names for
     * that annotation. HashMap and HashSet compare strings exactly, so a class or field name only
     * matches a lookup with the identical spelling and case; shellRW and shellRw, for example, are
     * different keys. A class may appear under both annotations because each annotation has its
     * own inner map.
     */
    @Override
    public void fillAnnotationClassesAndFieldsNames(HashMap<String, Map<String,Set<String>>> fieldInjectionPointsMap) {
        
        // Both locals are reused by every block below: tmpMap refers to the inner map of the
        // annotation being filled, and tmpSet to the field set of the class being filled.
        Map<String,Set<String>> tmpMap = null;
        Set<String> tmpSet = null;
        
        //InjectView--start
        if((tmpMap = fieldInjectionPointsMap.get("roboguice.inject.InjectView")) == null){
            // Get-or-create step: if the caller's map already has an inner map for InjectView, it
            // is reused and extended; otherwise an empty one is created and stored first, so the
            // puts that follow land in a map the caller can see.
            tmpMap = new HashMap<String, Set<String>>();
            fieldInjectionPointsMap.put("roboguice.inject.InjectView",tmpMap);
        }
        
        // A fresh set is made for each class because put stores the set object itself; adding the
        // next class's names to this same set would silently change this class's entry as well.
        tmpSet = new HashSet<String>();
        tmpSet.add("analysisTitle");
        tmpSet.add("guestTeamIcon");
        tmpSet.add("backFinishBtn");
        tmpSet.add("homeTeamIcon");
        tmpSet.add("vsText");
        tmpSet.add("gameTime");
        tmpSet.add("gameGroup");
        tmpSet.add("topView");
        tmpSet.add("homeRanking");
        tmpSet.add("homeTeam");
        tmpSet.add("guestTeam");
        tmpSet.add("guestRanking");
        tmpSet.add("parentLayout");
        tmpSet.add("analysisContentLayout");
        // put replaces any set already stored under this class name rather than merging with it,
        // so names the caller had put there beforehand for this class would be dropped. Fourteen
        // distinct names were added, so this entry holds 14 fields.
        tmpMap.put("com.renlavel.intelligence.activity.analysis.ZqAnalysisBaseActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("currentRank");
        tmpSet.add("refreshLayout");
        tmpSet.add("titleDesLayout");
        tmpSet.add("tabs");
        tmpSet.add("lossRankingHeader");
        tmpSet.add("noDataView");
        tmpSet.add("rankingListView");
        tmpSet.add("rankText");
        tmpSet.add("profitRankingHeader");
        tmpSet.add("backFinishBtn");
        tmpSet.add("topTitleShow");
        tmpSet.add("dealRankingHeader");
        // backFinishBtn also appears in the ZqAnalysisBaseActivity set; sets are per class, so a
        // shared field name is listed once in each class that uses it.
        tmpMap.put("com.renlavel.intelligence.activity.analysis.BiFaBusinessRankingActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("ouTipsText");
        tmpSet.add("tipsText");
        tmpSet.add("oddsContentLayout");
        tmpSet.add("backBtn");
        tmpSet.add("topTitle");
        tmpSet.add("noDataView");
        tmpSet.add("noOuDataView");
        tmpSet.add("oddsHeaderLayout");
        tmpSet.add("ouPeiHost");
        tmpSet.add("companyNameListView");
        tmpSet.add("oddsDetailListView");
        // AnalysisZqOddsDetailActivity is the third and last class in the InjectView inner map,
        // after ZqAnalysisBaseActivity and BiFaBusinessRankingActivity; all three also receive an
        // Inject entry below.
        tmpMap.put("com.renlavel.intelligence.activity.analysis.AnalysisZqOddsDetailActivity",tmpSet);

        //InjectView--end


        //@Inject-start
        if((tmpMap = fieldInjectionPointsMap.get("com.google.inject.Inject")) == null){
            // Same get-or-create step for the com.google.inject.Inject key. tmpMap now points to a
            // different inner map, so none of the puts below can overwrite the InjectView entries.
            tmpMap = new HashMap<String, Set<String>>();
            fieldInjectionPointsMap.put("com.google.inject.Inject",tmpMap);
        }

        tmpSet = new HashSet<String>();
        tmpSet.add("context");
        tmpSet.add("commonsharedPreferences");
        tmpMap.put("com.renlavel.intelligence.model.UserSessionStore",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("switchService");
        tmpSet.add("shellRW");
        tmpSet.add("httpCommonInterface");
        tmpSet.add("userUtils");
        tmpSet.add("userCenterService");
        tmpSet.add("qmcSystemService");
        tmpMap.put("com.renlavel.intelligence.activity.welcome.StartActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("context");
        // Keys are plain strings with no package check, so classes outside the main package, such
        // as prefs.PreferenceHelper, are keyed by exactly the names written here.
        tmpMap.put("prefs.PreferenceHelper",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterface");
        tmpMap.put("com.renlavel.intelligence.controller.service.MessageService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("sharedPreferences");
        tmpSet.add("publicMethod");
        tmpSet.add("qmcActivityManager");
        tmpSet.add("userUtils");
        tmpSet.add("zqAnalysisDataService");
        tmpSet.add("qmcErrorHandler");
        tmpSet.add("commonPopWindow");
        // This second ZqAnalysisBaseActivity entry goes into the Inject inner map, so the fourteen
        // InjectView names stored earlier for the same class stay intact; this set adds seven
        // more.
        tmpMap.put("com.renlavel.intelligence.activity.analysis.ZqAnalysisBaseActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("publicMethod");
        tmpSet.add("zqAnalysisDataService");
        tmpSet.add("qmcErrorHandler");
        tmpMap.put("com.renlavel.intelligence.activity.analysis.BiFaBusinessRankingActivity",tmpSet);

        tmpSet = new HashSet<String>();
        // Each set holds the field names as used in its own class, and these differ between
        // classes: httpCommonInterfance here, httpCommonInterface in MessageService,
        // mHttpCommonInterface in UserCenterService. A name copied from another class would not
        // match.
        tmpSet.add("httpCommonInterfance");
        tmpSet.add("userUtils");
        tmpSet.add("userBean");
        tmpMap.put("com.renlavel.intelligence.activity.personal.BindNickNameActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterfance");
        tmpSet.add("messageService");
        tmpSet.add("rwSharedPreferences");
        tmpSet.add("userUtils");
        tmpSet.add("userBean");
        tmpSet.add("shelw");
        tmpSet.add("commonPopWindow");
        tmpMap.put("com.renlavel.intelligence.activity.setting.SettingActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterface");
        tmpMap.put("com.renlavel.intelligence.controller.service.MatchLiveService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterfance");
        tmpSet.add("shellRW");
        tmpSet.add("publicMethod");
        tmpSet.add("userUtils");
        tmpSet.add("commonService");
        tmpSet.add("userBean");
        tmpMap.put("com.renlavel.intelligence.activity.login.FindBackPasswordActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("preferenceHelper");
        tmpMap.put("com.renlavel.intelligence.activity.personal.AboutActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterface");
        tmpMap.put("com.renlavel.intelligence.controller.service.VersionUpdateService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterfance");
        tmpSet.add("userUtils");
        tmpSet.add("userBean");
        tmpMap.put("com.renlavel.intelligence.activity.personal.UpdatePwdActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("mHttpCommonInterface");
        tmpMap.put("com.renlavel.intelligence.controller.service.PhoneSmsCheckService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("shellRW");
        tmpSet.add("publicMethod");
        tmpSet.add("userUtils");
        tmpSet.add("userBean");
        tmpMap.put("com.renlavel.intelligence.activity.information.ActionDetailActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("qmActivityManager");
        tmpMap.put("com.renlavel.intelligence.activity.base.QmBaseActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("rwSharedPreferences");
        tmpSet.add("ConstantsInterface");
        // ConstantsInterface is stored with a capital first letter; since matching is exact, the
        // string has to stay identical to the field name in that class.
        tmpMap.put("app.request.UserApi",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("shellRW");
        tmpSet.add("versionUpdateService");
        tmpSet.add("userUtils");
        tmpSet.add("userCenterService");
        tmpSet.add("userBean");
        tmpSet.add("qmcErrorHandler");
        tmpMap.put("com.renlavel.intelligence.activity.home.TabMineActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("publicMethod");
        tmpSet.add("rwSharedPreferences");
        tmpSet.add("userCenterService");
        tmpSet.add("httpCommonInterface");
        tmpSet.add("userUtils");
        tmpMap.put("com.renlavel.intelligence.activity.information.InformationActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterfance");
        tmpMap.put("com.renlavel.intelligence.controller.service.SwitchService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("messageService");
        tmpSet.add("userUtils");
        tmpSet.add("userBean");
        tmpSet.add("qmcErrorHandler");
        tmpMap.put("com.renlavel.intelligence.activity.setting.MessageBackActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("mHttpCommonInterface");
        tmpSet.add("publicMethod");
        tmpSet.add("userCenterService");
        tmpSet.add("qmcSystemService");
        tmpSet.add("mPreferences");
        tmpSet.add("qmcErrorHandler");
        tmpSet.add("mUserUtils");
        tmpSet.add("userBean");
        tmpSet.add("commonPopWindow");
        tmpMap.put("com.renlavel.intelligence.activity.login.PasswordLoginActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("matchLiveService");
        tmpSet.add("shellRw");
        tmpSet.add("qmcErrorHandler");
        tmpMap.put("com.renlavel.intelligence.activity.home.TabMatchActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("shellRw");
        tmpMap.put("com.renlavel.intelligence.activity.analysis.AnalysisOuPeiCompanyActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("mHttpCommonInterface");
        tmpMap.put("com.renlavel.intelligence.controller.service.UserCenterService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("versionUpdateService");
        tmpMap.put("com.renlavel.intelligence.activity.home.MainActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("publicMethod");
        tmpSet.add("qmcActivityManager");
        tmpSet.add("zqAnalysisDataService");
        tmpSet.add("qmcErrorHandler");
        // The Inject entry for AnalysisZqOddsDetailActivity has four names and sits beside its
        // eleven InjectView names in the other inner map, giving that class fifteen registered
        // fields in total.
        tmpMap.put("com.renlavel.intelligence.activity.analysis.AnalysisZqOddsDetailActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("context");
        tmpMap.put("database.DatabaseHelper",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("mHttpCommonInterface");
        tmpSet.add("context");
        tmpSet.add("dbHelper");
        // A class may register fields that are themselves other registered types; here the set
        // includes dbHelper next to context and the HTTP interface field.
        tmpMap.put("com.renlavel.intelligence.controller.service.ZqAnalysisDataService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterface");
        tmpMap.put("com.renlavel.intelligence.controller.service.AdMarketingService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("context");
        tmpSet.add("dbHelper");
        tmpMap.put("com.renlavel.intelligence.manager.ActivityStackManager",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("userUtils");
        tmpSet.add("userBean");
        tmpMap.put("com.renlavel.intelligence.activity.personal.PersonInfoActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("qmActivityManager");
        tmpMap.put("com.renlavel.intelligence.activity.base.QmBaseFragmentActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("httpCommonInterface");
        tmpMap.put("com.renlavel.intelligence.controller.service.InformationService",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("mHttpCommonInterface");
        tmpSet.add("mSharedPreferences");
        tmpSet.add("userCenterService");
        tmpSet.add("mPublicMethod");
        tmpSet.add("userUtils");
        tmpSet.add("qmcSystemService");
        tmpSet.add("commonService");
        tmpSet.add("mPhoneSMSCheckService");
        tmpSet.add("qmcErrorHandler");
        tmpSet.add("userBean");
        tmpMap.put("com.renlavel.intelligence.activity.login.SmsVerificationActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("ignored");
        tmpMap.put("com.renlavel.intelligence.activity.base.QmBaseAppCompatActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("informationService");
        tmpSet.add("matchLiveService");
        tmpSet.add("adMarketingService");
        tmpSet.add("qmcErrorHandler");
        tmpMap.put("com.renlavel.intelligence.activity.home.TabIndexActivity",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("shellRW");
        tmpSet.add("context");
        tmpSet.add("httpCommonInterface");
        tmpSet.add("userUtils");
        tmpMap.put("com.renlavel.intelligence.controller.service.QmcSystemService",tmpSet);
        
        tmpSet = new HashSet<String>();
        tmpSet.add("shellRW");
        tmpSet.add("context");
        tmpMap.put("app.request.RequestParams",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("context");
        tmpMap.put("com.renlavel.intelligence.component.CommonPopWindow",tmpSet);

        tmpSet = new HashSet<String>();
        tmpSet.add("mContext");
        tmpMap.put("handler.QmcErrorHandler",tmpSet);
        //@Inject-end

    }

     /**
      * Adds 41 class names: exactly the keys put into the com.google.inject.Inject map above, in
      * the same order. The three InjectView classes are already covered because each also has an
      * Inject entry. When a class is added to or removed from the field map, it has to be changed
      * here too to keep the two lists in step. Adding a name that is already present leaves the
      * HashSet unchanged.
      */
     @Override
     public void fillClassesContainingInjectionPointSet(HashSet<String> classesContainingInjectionPointsSet) {
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.model.UserSessionStore");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.welcome.StartActivity");
         classesContainingInjectionPointsSet.add("prefs.PreferenceHelper");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.MessageService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.analysis.ZqAnalysisBaseActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.analysis.BiFaBusinessRankingActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.personal.BindNickNameActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.setting.SettingActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.MatchLiveService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.login.FindBackPasswordActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.personal.AboutActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.VersionUpdateService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.personal.UpdatePwdActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.PhoneSmsCheckService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.information.ActionDetailActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.base.QmBaseActivity");
         classesContainingInjectionPointsSet.add("app.request.UserApi");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.home.TabMineActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.information.InformationActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.SwitchService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.setting.MessageBackActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.login.PasswordLoginActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.home.TabMatchActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.analysis.AnalysisOuPeiCompanyActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.UserCenterService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.home.MainActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.analysis.AnalysisZqOddsDetailActivity");
         classesContainingInjectionPointsSet.add("database.DatabaseHelper");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.ZqAnalysisDataService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.AdMarketingService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.manager.ActivityStackManager");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.personal.PersonInfoActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.base.QmBaseFragmentActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.InformationService");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.login.SmsVerificationActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.base.QmBaseAppCompatActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.activity.home.TabIndexActivity");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.controller.service.QmcSystemService");
         classesContainingInjectionPointsSet.add("app.request.RequestParams");
         classesContainingInjectionPointsSet.add("com.renlavel.intelligence.component.CommonPopWindow");
         classesContainingInjectionPointsSet.add("handler.QmcErrorHandler");
    }

    /**
     * Lists the type names that may be bound: the app's services, helpers and models,
     * android.content.Context, roboguice's ContentViewListener, and Android widget and layout
     * types such as TextView, ImageView, ListView and RadioGroup. Some entries, like
     * CountdownService, UserBean and ImageHelper, are not keys of the field map; being bindable is
     * recorded separately from holding injection points, so the two lists do not have to match.
     */
    @Override
    public void fillBindableClasses(HashSet<String> bindableClassesSet) {
        bindableClassesSet.add("com.renlavel.intelligence.model.UserSessionStore");
        bindableClassesSet.add("android.content.Context");
        bindableClassesSet.add("prefs.PreferenceHelper");
        bindableClassesSet.add("android.widget.LinearLayout");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.MessageService");
        bindableClassesSet.add("android.widget.FrameLayout");
        bindableClassesSet.add("android.widget.ImageView");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.MatchLiveService");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.VersionUpdateService");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.PhoneSmsCheckService");
        bindableClassesSet.add("com.renlavel.intelligence.component.refreshlayout.SmoothRefreshLayout");
        bindableClassesSet.add("android.widget.RadioGroup");
        bindableClassesSet.add("roboguice.inject.ContentViewListener");
        bindableClassesSet.add("app.request.UserApi");
        bindableClassesSet.add("com.renlavel.intelligence.model.UserBean");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.SwitchService");
        bindableClassesSet.add("android.widget.Button");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.UserCenterService");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.CountdownService");
        bindableClassesSet.add("database.DatabaseHelper");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.ZqAnalysisDataService");
        bindableClassesSet.add("android.widget.TabHost");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.AdMarketingService");
        bindableClassesSet.add("util.ImageHelper");
        bindableClassesSet.add("com.renlavel.intelligence.manager.ActivityStackManager");
        bindableClassesSet.add("android.widget.TextView");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.InformationService");
        bindableClassesSet.add("com.renlavel.intelligence.controller.service.QmcSystemService");
        bindableClassesSet.add("app.request.RequestParams");
        bindableClassesSet.add("handler.QmcErrorHandler");
        bindableClassesSet.add("com.renlavel.intelligence.component.CommonPopWindow");
        bindableClassesSet.add("android.widget.RelativeLayout");
        bindableClassesSet.add("android.widget.ListView");

        // Each FragmentManager type is added only when its FragmentUtil flag is true at the time
        // of the call, so the set ends up with neither, one or both of them; the flags are only
        // read here. The if statements have no braces, so each governs only the single add beneath
        // it.
        if(FragmentUtil.hasNative)
            bindableClassesSet.add("android.app.FragmentManager");
        if(FragmentUtil.hasSupport)
            bindableClassesSet.add("android.support.v4.app.FragmentManager");
    }
}
