/*
 * Reads the bundled ad config file with Gson into a ConfigFile on first use and keeps it in a
 * static field. Every getter goes through load, so whichever thread calls first does the asset
 * read. Getters replace a missing section with an empty default, or return null for positions.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * The ad configuration the app ships (assets/{@value #FILE}), read once: the global settings, the
 * waiting time of a chain's links, the product ids that stand for positions, and each position's
 * config by position id.
 */
public final class ConfigManager {

    static final String FILE = "ad_config.json";

    /**
     * Volatile so that isNotLoaded can read it without taking the lock that load holds.
     */
    private static volatile ConfigFile config;

    private ConfigManager() {
    }

    /** The configuration is not read yet. */
    public static boolean isNotLoaded() {
        return config == null;
    }

    public static GlobalConfigBean getGlobalConfig() {
        return load().global;
    }

    public static PositionConfigBean getPositionConfig(String adPositionId) {
        Map<String, PositionConfigBean> positions = load().positions;
        return positions != null ? positions.get(adPositionId) : null;
    }

    static AdConfigManager.StratifyConfig getStratifyConfig() {
        AdConfigManager.StratifyConfig stratify = load().stratify;
        return stratify != null ? stratify : new AdConfigManager.StratifyConfig();
    }

    static Map<String, String> getProductPositions() {
        Map<String, String> products = load().products;
        return products != null ? products : Collections.emptyMap();
    }

    /**
     * Synchronized so two threads cannot parse the file at once; after a successful read every
     * call returns the same object.
     */
    static synchronized ConfigFile load() {
        if (config == null) {
            Context context = AppContext.getContext();
            try (Reader reader = new InputStreamReader(context.getAssets().open(FILE), StandardCharsets.UTF_8)) {
                config = new Gson().fromJson(reader, ConfigFile.class);
            } catch (IOException e) {
                // A read failure is not cached: this call returns an empty ConfigFile and the next
                // call tries the asset again.
                return new ConfigFile();
            }
        }
        return config;
    }

    /**
     * Field names must match the top-level keys of the JSON file for Gson to fill them; keys that
     * are absent leave their field null.
     */
    static final class ConfigFile {
        GlobalConfigBean global;
        AdConfigManager.StratifyConfig stratify;
        Map<String, String> products;
        Map<String, PositionConfigBean> positions;
    }
}
