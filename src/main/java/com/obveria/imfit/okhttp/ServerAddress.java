package com.obveria.imfit.okhttp;

/**
 * Where the app's fixed server addresses point. The system property imfit.server (for example
 * "http://127.0.0.1:8080") replaces the scheme and host of each address; unset, every address
 * stays the code's own.
 */
public final class ServerAddress {
    public static final String PROPERTY = "imfit.server";

    private ServerAddress() {
    }

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
