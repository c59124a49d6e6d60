package util;

import com.typesafe.config.ConfigFactory;

/**
 * Reads settings from Typesafe Config: reference.conf, the caller's application.conf, then -D
 * system properties.
 */
public class Configurations {
    public static String getString(String key) {
        return ConfigFactory.load().getString(key);
    }
}
