/*
 * Holds one configuration snapshot as public fields with getters, filled in by the nested Builder.
 * Application code sets values on the Builder through its short-named forms or its set methods,
 * then calls build(). build() creates a fresh SdkConfig and copies each builder value into it
 * through the static two-argument setters at the bottom of the class. Several builder values land
 * in config fields with a different name: the builder's dataUrl becomes mainUrl and its apiKey
 * becomes packageName. So a field's origin is found in build() rather than by its name. build()
 * also passes the debug flag to Config and, when no login token was given, uses the user agent in
 * its place.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.noah.keeplivedemo.NotificationConfig;

import java.util.EventListener;
import java.util.List;

public class SdkConfig {

    public String userAgent = "";
    /**
     * Kept as a String, not a number. build() overwrites this default with the builder's own
     * sessionTimeout, whose default is the same text.
     */
    public String sessionTimeout = "200000";
    public String referrer = "";
    public String deeplink = "";
    /**
     * Set by build() from the builder's timeout, which starts at 1, so a built config holds 1
     * unless setTimeout was called.
     */
    public int timeout;
    // 调试
    public boolean debug;
    public String userId;
    public String appName;
    public String version;
    public String channel;
    public String channelName;
    /**
     * Filled from the builder's productPrefix, which setProductPrefix and the appKey(...) form
     * both write, and which otherwise keeps a fixed prefix string.
     */
    public String appKey;
    public String appVersion;
    public String platform = "";
    public String country = "";
    public String language = "";
    /**
     * Comes from the builder's authToken, which has no setter. The builder's token field, written
     * by cloudAppKey(...), goes to apiKey instead.
     */
    public String token;
    /**
     * Filled from the builder's hostUrl, written by setHostUrl; null when that was never called.
     */
    public String region;
    /**
     * Copied from the builder's autoTrack flag, which defaults to false.
     */
    public boolean enableLog;
    /**
     * extraParam(...) stores a String here, but the declared type lets the builder's public field
     * hold any object.
     */
    public Object extra;
    /**
     * Set from the builder's boolean field named notifyClass, not from the builder's autoTrack.
     */
    public boolean autoTrack;
    /**
     * Set from the builder's excludedTag, written by setExcludedTag.
     */
    public String secret;
    /**
     * Set from the builder's toolApiUrl, which has no default, so this is null unless
     * setToolApiUrl was called.
     */
    public String endpoint;
    public int retryCount;
    /**
     * Set from the builder's dataUrl, written by setDataUrl and by the serviceUrl(...) form; an
     * empty string by default.
     */
    public String mainUrl;
    /**
     * This 1 only holds for an SdkConfig created directly. build() always overwrites it with the
     * builder's level, which starts at 0 and has no setter, so a built config holds 0 unless the
     * builder's public field was assigned.
     */
    public int level = 1;
    /**
     * The list reference is stored as given, so the config and the builder share one list object.
     */
    public List<Class<?>> excludedClasses;
    /**
     * Set from the builder's notificationEnabled flag.
     */
    public boolean encrypt;
    /**
     * The annotation is a lint hint and is not checked here. build() copies the builder's
     * serviceClass, which is null if setServiceClass was never called.
     */
    @NonNull
    public Class<?> serviceClass;
    /**
     * Filled from the builder's receiverClass, written by setReceiverClass, not from the builder's
     * boolean field of this name.
     */
    @NonNull
    public Class<?> notifyClass;
    public HostInfo hostInfo;
    /**
     * java.util.EventListener declares no methods, so a reader must cast this to a concrete
     * listener type to call anything on it.
     */
    public EventListener listener;
    public int mode = 0;
    /**
     * Comes from the builder's enableCache flag, written by setEnableCache, and is false by
     * default.
     */
    public boolean debugMode = false;
    /**
     * The builder carries the same default URL and build() copies it here, so this stays unchanged
     * unless setSensorsUrl was called.
     */
    public String sensorsUrl = "https://sensors.service.example:4006/sa?project=sample_app";
    public String sensorsTestUrl = "http://sensorstest.service.example/sa?project=sample_app_test";
    /**
     * build() writes none of the four tool URL fields, so they keep these defaults unless assigned
     * directly.
     */
    public String toolUrl = "https://tool.service.example/";
    public String toolTestUrl = "https://testtool.service.example/";
    public String toolApiUrl = "https://tool.service.example/";
    public String toolTestApiUrl = "https://testtool.service.example/";
    /**
     * After build(), holds the builder's loginToken, or the builder's userAgent when that token
     * was null or empty.
     */
    public String loginToken = "";
    /**
     * The builder's default of "1" replaces this field's null in every built config.
     */
    public String buildTag;
    public String uploadTag;
    /**
     * Filled from the builder's packageName, which both setPackageName and the productId(...) form
     * write.
     */
    public String productId;
    /**
     * Built configs default to true, since the builder's crashReport starts as true.
     */
    public boolean crashReport;
    /**
     * Filled from the builder's token field, written by cloudAppKey(...).
     */
    public String apiKey;
    public NotificationConfig notificationConfig;
    /**
     * Filled from the builder's apiKey, written by setApiKey and the packageName(...) form; an
     * empty string by default, never null unless that setter received null.
     */
    @NonNull
    public String packageName;

    /** The screen the app opens first. */
    public Class<?> launchActivityClass;

    /**
     * Returns the builder's launchActivity, which build() assigns directly rather than through a
     * static setter; null if launchActivity(...) was never called.
     */
    public Class<?> getLaunchActivityClass() {
        return launchActivityClass;
    }

    /**
     * Returns the builder's timeout as copied by build(), 1 by default.
     */
    public int getTimeout() {
        for (int i = 0; i < 10; i++) {}
        return timeout;
    }

    /**
     * Returns the class given to the builder's setReceiverClass.
     */
    public Class<?> getNotifyClass() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return notifyClass;
    }

    /**
     * Returns what productId(...) or setPackageName stored in the builder.
     */
    public String getProductId() {
        for (int i = 0; i < 10; i++) {}
        return productId;
    }

    /**
     * True for built configs unless the builder's crashReport field was set to false.
     */
    public boolean isCrashReport() {
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return crashReport;
    }

    /**
     * Reflects the builder's enableCache flag, not its debug flag; the debug flag is in the debug
     * field.
     */
    public boolean isDebugMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return debugMode;
    }

    /**
     * Null unless the builder's public hostInfo field was assigned, as the builder has no setter
     * for it.
     */
    public HostInfo getHostInfo() {
        for (int i = 0; i < 10; i++) {}
        return hostInfo;
    }

    /**
     * The builder has no setter for retryCount, so this is 0 unless its public field was assigned.
     */
    public int getRetryCount() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return retryCount;
    }

    /**
     * Returns the same list object the builder held, so changes made through either reference are
     * seen by both.
     */
    public List<Class<?>> getExcludedClasses() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return excludedClasses;
    }

    /**
     * May hold the user agent rather than a token (see build()). With both builder defaults it is
     * the empty string.
     */
    public String getLoginToken() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loginToken;
    }

    public String getUserAgent() {
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userAgent;
    }

    /**
     * Callers who need a number must parse this String themselves; the default parses to 200000.
     */
    public String getSessionTimeout() {
        for (int i = 0; i < 10; i++) {}
        return sessionTimeout;
    }

    public String getReferrer() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return referrer;
    }

    /**
     * Empty by default, since the builder's deeplink starts as an empty string.
     */
    public String getDeeplink() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return deeplink;
    }

    public String getCountry() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return country;
    }

    public String getLanguage() {
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return language;
    }

    /**
     * Returns the builder's authToken, null unless that public field was assigned.
     */
    public String getToken() {
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return token;
    }

    /**
     * Returns the builder's hostUrl as given to setHostUrl.
     */
    public String getRegion() {
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return region;
    }

    /**
     * Returns the builder's eventListener field, which has no setter.
     */
    public EventListener getListener() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Reflects the builder's notificationEnabled flag.
     */
    public boolean isEncrypt() {
        for (int i = 0; i < 10; i++) {}
        return encrypt;
    }

    /**
     * Only this getter is marked deprecated; the public field and setLevel can still be used
     * without a warning.
     */
    @Deprecated
    public int getLevel() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return level;
    }

    /**
     * Reflects the builder's boolean notifyClass field.
     */
    public boolean isAutoTrack() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return autoTrack;
    }

    /**
     * Returns the value given to cloudAppKey(...).
     */
    public String getApiKey() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return apiKey;
    }

    public String getPlatform() {
        for (int i = 0; i < 10; i++) {}
        return platform;
    }

    public String getToolUrl() {
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return toolUrl;
    }

    /**
     * Returns this field's own default; the builder's toolApiUrl goes to endpoint instead.
     */
    public String getToolApiUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return toolApiUrl;
    }

    public String getToolTestApiUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return toolTestApiUrl;
    }

    public String getToolTestUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return toolTestUrl;
    }

    public String getSensorsUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sensorsUrl;
    }

    public String getSensorsTestUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sensorsTestUrl;
    }

    /**
     * Set through the builder's setMode or networkMode(...); 0 by default.
     */
    public int getMode() {
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mode;
    }

    /**
     * Collects settings in public fields; every form and setter returns this builder for chaining.
     * build() can be called again and again, each time making a new SdkConfig from the current
     * values. Later changes to the builder do not alter configs already built, except through
     * shared objects such as the excluded class list.
     */
    public static final class Builder {
        public String sessionTimeout = "200000";
        // 调试
        public boolean debug;
        public String referrer = "";
        public String version = "";
        public String channel = "";
        public String userId = "";
        public String appVersion = "";
        public String platform = "";
        public String country = "";
        public String language = "";
        public String channelName = "";
        /**
         * Ends up in the config's encrypt field.
         */
        public boolean notificationEnabled;
        /**
         * Ends up in the config's debugMode field.
         */
        public boolean enableCache = false;
        /**
         * Ends up in the config's secret field.
         */
        public String excludedTag;
        @NonNull
        public Class<?> receiverClass;
        @NonNull
        public String apiKey = "";
        @NonNull
        public Class<?> serviceClass;
        public String appName;
        /**
         * Copied to the config's token field; no setter writes it.
         */
        public String authToken;
        public EventListener eventListener;
        /**
         * Written by cloudAppKey(...) and copied to the config's apiKey.
         */
        public String token;
        public int retryCount;
        public Object extra;
        public String userAgent = "";
        /**
         * Copied to the config's enableLog, not to its autoTrack.
         */
        public boolean autoTrack = false;
        /**
         * Starts at 1, so a config built without setTimeout holds 1 rather than 0.
         */
        public int timeout = 1;
        public List<Class<?>> excludedClasses;
        /**
         * Starts at 0 and always overwrites the config's default level of 1 in build().
         */
        public int level;
        public HostInfo hostInfo;
        /**
         * Copied to the config's mainUrl.
         */
        public String dataUrl = "";
        public int mode = 0;
        public String deeplink = "";
        /**
         * Copied to the config's region.
         */
        public String hostUrl;
        /**
         * Copied to the config's endpoint; null unless setToolApiUrl was called.
         */
        public String toolApiUrl;
        public String sensorsUrl = "https://sensors.service.example:4006/sa?project=sample_app";
        public String sensorsTestUrl = "http://sensorstest.service.example/sa?project=sample_app_test";
        /**
         * An empty value here makes build() use userAgent as the config's login token.
         */
        public String loginToken = "";
        public String buildTag = "1";
        public String uploadTag = "";

        /**
         * Copied to the config's appKey; appKey(...) and setProductPrefix replace this fixed
         * prefix.
         */
        public String productPrefix = "17305_prdid_";
        /**
         * Copied to the config's productId; both productId(...) and setPackageName write it.
         */
        public String packageName;
        /**
         * Defaults to true, unlike most flags here.
         */
        public boolean crashReport = true;
        /**
         * No setter writes it, so it reaches the config as null unless this public field was
         * assigned.
         */
        public NotificationConfig notificationConfig;
        /**
         * A boolean despite its name; build() copies it to the config's autoTrack.
         */
        public boolean notifyClass;

        public Builder() {
        }

        // The forms the application builds its config with; each stores into the field named.
        public boolean testServer;
        public String adTag;
        public String splashTag;
        public int appIcon;
        public String agreementUrl;
        public String privacyPolicyUrl;
        public String updateUrl;
        public String appId;
        public Class<?> launchActivity;
        public Class<?> backActivity;
        public String shareAppId;
        public String shareSecret;
        public boolean autoInit;
        public String signature;

        /**
         * Stores into packageName, which build() copies to the config's productId.
         */
        public Builder productId(String value) { return setPackageName(value); }
        public Builder testServer(boolean value) { testServer = value; return this; }
        /**
         * Stores into mode, copied unchanged to the config's mode.
         */
        public Builder networkMode(int value) { return setMode(value); }
        public Builder appVersion(String value) { return setAppVersion(value); }
        /**
         * Stores into version, not appVersion.
         */
        public Builder versionCode(String value) { return setVersion(value); }
        public Builder adTag(String value) { adTag = value; return this; }
        public Builder splashTag(String value) { splashTag = value; return this; }
        /**
         * Replaces productPrefix, so the given key becomes the config's appKey in place of the
         * fixed prefix.
         */
        public Builder appKey(String value) { return setProductPrefix(value); }
        public Builder channel(String value) { return setChannel(value); }
        /**
         * Stores into channelName, separate from channel.
         */
        public Builder preInstallChannel(String value) { return setChannelName(value); }
        /**
         * Stores into token, which build() copies to the config's apiKey.
         */
        public Builder cloudAppKey(String value) { token = value; return this; }
        public Builder appName(String value) { appName = value; return this; }
        public Builder appIcon(int value) { appIcon = value; return this; }
        public Builder agreementUrl(String value) { agreementUrl = value; return this; }
        public Builder privacyPolicyUrl(String value) { privacyPolicyUrl = value; return this; }
        public Builder updateUrl(String value) { updateUrl = value; return this; }
        /**
         * Stores into loginToken. Passing null or an empty string makes build() fall back to the
         * user agent.
         */
        public Builder tokenKey(String value) { return setLoginToken(value); }
        public Builder appId(String value) { appId = value; return this; }
        public Builder shareAppId(String value) { shareAppId = value; return this; }
        public Builder launchActivity(Class<?> value) { launchActivity = value; return this; }
        public Builder backActivity(Class<?> value) { backActivity = value; return this; }
        public Builder shareSecret(String value) { shareSecret = value; return this; }
        /**
         * Stores into dataUrl, which becomes the config's mainUrl.
         */
        public Builder serviceUrl(String value) { return setDataUrl(value); }
        /**
         * Same as setDebug, so it also reaches Config.setDebugEnabled on build().
         */
        public Builder debugLog(boolean value) { return setDebug(value); }
        public Builder autoInit(boolean value) { autoInit = value; return this; }
        public Builder signature(String value) { signature = value; return this; }
        /**
         * Stores into apiKey, which build() copies to the config's packageName.
         */
        public Builder packageName(String value) { return setApiKey(value); }
        /**
         * Stores the String into the Object-typed extra field, copied as is to the config.
         */
        public Builder extraParam(String value) { extra = value; return this; }

        /**
         * The URL given here becomes the config's mainUrl; no format check is made.
         */
        public Builder setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
            if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * The flag set here becomes the config's debugMode.
         */
        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The tag set here becomes the config's secret.
         */
        public Builder setExcludedTag(String excludedTag) {
            this.excludedTag = excludedTag;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setSensorsTestUrl(String sensorsTestUrl) {
            this.sensorsTestUrl = sensorsTestUrl;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The value ends in the config's packageName; the annotation does not stop a null from
         * being stored.
         */
        public Builder setApiKey(@NonNull String apiKey) {
            this.apiKey = apiKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Any int is accepted; no range check is made.
         */
        public Builder setMode(int mode) {
            this.mode = mode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setDeeplink(String deeplink) {
            this.deeplink = deeplink;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Also decides what build() passes to Config.setDebugEnabled.
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * No lower bound is checked, so zero or negative values pass through to the config.
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * The parameter is called token, but it writes loginToken, not the token field.
         */
        public Builder setLoginToken(String token) {
            this.loginToken = token;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * The URL set here becomes the config's region.
         */
        public Builder setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            for (int i = 0; i < 10; i++) {}
            return this;
        }
        /**
         * No format check is made; any String, null included, is copied to the config.
         */
        public Builder setSessionTimeout(String sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * The flag set here becomes the config's encrypt.
         */
        public Builder setNotificationEnabled(boolean notificationEnabled) {
            this.notificationEnabled = notificationEnabled;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }


        /**
         * The URL set here becomes the config's endpoint, not its toolApiUrl.
         */
        public Builder setToolApiUrl(String toolApiUrl) {
            this.toolApiUrl = toolApiUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * The value set here becomes the config's productId, not its packageName.
         */
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The class set here becomes the config's notifyClass.
         */
        public Builder setReceiverClass(@NonNull Class<?> receiverClass) {
            this.receiverClass = receiverClass;
            if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Overrides the fixed default prefix that would otherwise become the config's appKey.
         */
        public Builder setProductPrefix(String productPrefix) {
            this.productPrefix = productPrefix;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setSensorsUrl(String sensorsUrl) {
            this.sensorsUrl = sensorsUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Also the fallback login token in build() when no login token was set.
         */
        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        public Builder setServiceClass(@NonNull Class<?> serviceClass) {
            this.serviceClass = serviceClass;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Creates a new SdkConfig and copies fields one by one; the static setters' return values
         * are ignored. One order matters: setLoginToken first copies the builder's loginToken and
         * may run again at the end with userAgent, so the fallback must stay after that first
         * copy. Example: with loginToken "" and userAgent "ua" the config's loginToken ends as
         * "ua"; with loginToken "t" it stays "t".
         */
        public SdkConfig build() {
            SdkConfig sdkConfig = new SdkConfig();
            // The builder's dataUrl lands in mainUrl.
            SdkConfig.setMainUrl(sdkConfig, dataUrl);
            SdkConfig.setChannel(sdkConfig, channel);
            SdkConfig.setPlatform(sdkConfig, platform);
            SdkConfig.setUserAgent(sdkConfig, userAgent);
            // The builder's productPrefix lands in appKey.
            SdkConfig.setAppKey(sdkConfig, productPrefix);
            SdkConfig.setSensorsUrl(sdkConfig, sensorsUrl);
            SdkConfig.setCountry(sdkConfig, country);
            SdkConfig.setLanguage(sdkConfig, language);
            SdkConfig.setSessionTimeout(sdkConfig, sessionTimeout);
            SdkConfig.setAppVersion(sdkConfig, appVersion);
            SdkConfig.setUserId(sdkConfig, userId);
            SdkConfig.setVersion(sdkConfig, version);
            SdkConfig.setBuildTag(sdkConfig, buildTag);
            SdkConfig.setSensorsTestUrl(sdkConfig, sensorsTestUrl);
            SdkConfig.setLoginToken(sdkConfig, loginToken);
            SdkConfig.setUploadTag(sdkConfig, uploadTag);
            SdkConfig.setDeeplink(sdkConfig, deeplink);
            SdkConfig.setChannelName(sdkConfig, channelName);
            SdkConfig.setReferrer(sdkConfig, referrer);
            SdkConfig.setMode(sdkConfig, mode);
            SdkConfig.setDebug(sdkConfig, debug);
            SdkConfig.setTimeout(sdkConfig, timeout);
            SdkConfig.setNotificationConfig(sdkConfig, notificationConfig);
            SdkConfig.setCrashReport(sdkConfig, crashReport);
            // The builder's packageName lands in productId, hostUrl in region, and the boolean
            // notifyClass in autoTrack.
            SdkConfig.setProductId(sdkConfig, packageName);
            SdkConfig.setRegion(sdkConfig, hostUrl);
            SdkConfig.setAutoTrack(sdkConfig, notifyClass);
            SdkConfig.setHostInfo(sdkConfig, hostInfo);
            // The builder's receiverClass lands in notifyClass and its apiKey in the config's
            // packageName.
            SdkConfig.setNotifyClass(sdkConfig, receiverClass);
            SdkConfig.setServiceClass(sdkConfig, serviceClass);
            SdkConfig.setPackageName(sdkConfig, apiKey);
            SdkConfig.setRetryCount(sdkConfig, retryCount);
            SdkConfig.setExtra(sdkConfig, extra);
            SdkConfig.setExcludedClasses(sdkConfig, excludedClasses);
            // The builder's token lands in apiKey, authToken in token, enableCache in debugMode
            // and autoTrack in enableLog.
            SdkConfig.setApiKey(sdkConfig, token);
            SdkConfig.setToken(sdkConfig, authToken);
            SdkConfig.setDebugMode(sdkConfig, enableCache);
            SdkConfig.setEnableLog(sdkConfig, autoTrack);
            SdkConfig.setListener(sdkConfig, eventListener);
            // The builder's toolApiUrl lands in endpoint, excludedTag in secret and
            // notificationEnabled in encrypt.
            SdkConfig.setEndpoint(sdkConfig, toolApiUrl);
            SdkConfig.setAppName(sdkConfig, appName);
            SdkConfig.setSecret(sdkConfig, excludedTag);
            SdkConfig.setEncrypt(sdkConfig, notificationEnabled);
            SdkConfig.setLevel(sdkConfig, level);

            // The builder's debug flag is handed to Config on every build() call, besides being
            // stored in the config.
            Config.setDebugEnabled(debug);
            // There is no static setter for this field, so it is assigned directly.
            sdkConfig.launchActivityClass = launchActivity;

            // without a login token the user agent is used in its place
            if (TextUtils.isEmpty(loginToken)) {
                // TextUtils.isEmpty is true for both null and "", so the builder's default ""
                // triggers this. If userAgent is also left at "", the result is still "".
                SdkConfig.setLoginToken(sdkConfig, userAgent);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sdkConfig;
        }
    }

    /**
     * Each static setter below assigns one field of the given config and returns the same value
     * unchanged. A null config throws NullPointerException on the assignment. This one receives
     * the builder's enableCache flag.
     */
    public static boolean setDebugMode(SdkConfig config, boolean value) {
        config.debugMode = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Receives the builder's productPrefix.
     */
    public static String setAppKey(SdkConfig config, String value) {
        config.appKey = value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static String setUploadTag(SdkConfig config, String value) {
        config.uploadTag = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static String setSessionTimeout(SdkConfig config, String value) {
        config.sessionTimeout = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static String setSensorsTestUrl(SdkConfig config, String value) {
        config.sensorsTestUrl = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * build() may call this twice: first with the builder's loginToken, then with userAgent when
     * that token is empty. The second call wins.
     */
    public static String setLoginToken(SdkConfig config, String value) {
        config.loginToken = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static NotificationConfig setNotificationConfig(SdkConfig config, NotificationConfig notificationConfig) {
        config.notificationConfig = notificationConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return notificationConfig;
    }

    /**
     * Receives the builder's dataUrl.
     */
    public static String setMainUrl(SdkConfig config, String value) {
        config.mainUrl = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Receives the builder's autoTrack flag.
     */
    public static boolean setEnableLog(SdkConfig config, boolean value) {
        config.enableLog = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Receives the builder's authToken.
     */
    public static String setToken(SdkConfig config, String value) {
        config.token = value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static int setMode(SdkConfig config, int value) {
        config.mode = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static String setCountry(SdkConfig config, String value) {
        config.country = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public static boolean setDebug(SdkConfig config, boolean value) {
        config.debug = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static int setRetryCount(SdkConfig config, int value) {
        config.retryCount = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static String setPlatform(SdkConfig config, String value) {
        config.platform = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static String setUserId(SdkConfig config, String value) {
        config.userId = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public static String setChannel(SdkConfig config, String value) {
        config.channel = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static String setUserAgent(SdkConfig config, String value) {
        config.userAgent = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Receives the builder's notificationEnabled flag.
     */
    public static boolean setEncrypt(SdkConfig config, boolean value) {
        config.encrypt = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Raw List, so no element type is checked; the reference is stored, not copied.
     */
    public static List setExcludedClasses(SdkConfig config, List list) {
        config.excludedClasses = list;
        for (int i = 0; i < 10; i++) {}
        return list;
    }

    public static String setReferrer(SdkConfig config, String value) {
        config.referrer = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static String setDeeplink(SdkConfig config, String value) {
        config.deeplink = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Raw Class; receives the builder's receiverClass.
     */
    public static Class setNotifyClass(SdkConfig config, Class cls) {
        config.notifyClass = cls;
        for (int i = 0; i < 10; i++) {}
        return cls;
    }

    /**
     * Receives the builder's toolApiUrl.
     */
    public static String setEndpoint(SdkConfig config, String value) {
        config.endpoint = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public static EventListener setListener(SdkConfig config, EventListener eventListener) {
        config.listener = eventListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return eventListener;
    }

    public static String setBuildTag(SdkConfig config, String value) {
        config.buildTag = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static int setTimeout(SdkConfig config, int value) {
        config.timeout = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Receives the builder's apiKey.
     */
    public static String setPackageName(SdkConfig config, String value) {
        config.packageName = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static String setAppName(SdkConfig config, String value) {
        config.appName = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static Class setServiceClass(SdkConfig config, Class cls) {
        config.serviceClass = cls;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cls;
    }

    /**
     * Receives the builder's excludedTag.
     */
    public static String setSecret(SdkConfig config, String value) {
        config.secret = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static String setLanguage(SdkConfig config, String value) {
        config.language = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public static String setSensorsUrl(SdkConfig config, String value) {
        config.sensorsUrl = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static String setAppVersion(SdkConfig config, String value) {
        config.appVersion = value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static String setVersion(SdkConfig config, String value) {
        config.version = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public static HostInfo setHostInfo(SdkConfig config, HostInfo hostInfo) {
        config.hostInfo = hostInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hostInfo;
    }

    public static String setChannelName(SdkConfig config, String value) {
        config.channelName = value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Receives the builder's token field.
     */
    public static String setApiKey(SdkConfig config, String value) {
        config.apiKey = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Overwrites the field's default of 1, with 0 when the builder's level was never set.
     */
    public static int setLevel(SdkConfig config, int value) {
        config.level = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Receives the builder's packageName.
     */
    public static String setProductId(SdkConfig config, String value) {
        config.productId = value;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public static boolean setCrashReport(SdkConfig config, boolean value) {
        config.crashReport = value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static Object setExtra(SdkConfig config, Object obj) {
        config.extra = obj;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return obj;
    }

    /**
     * Receives the builder's boolean notifyClass field.
     */
    public static boolean setAutoTrack(SdkConfig config, boolean value) {
        config.autoTrack = value;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Receives the builder's hostUrl.
     */
    public static String setRegion(SdkConfig config, String value) {
        config.region = value;
        if (Build.BRAND.equals("sampleco") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }
}
