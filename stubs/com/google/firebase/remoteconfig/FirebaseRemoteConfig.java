/* Stand-in for Google's Firebase Remote Config (a Google service, not here): values are the defaults XML resource, the fetch completes at once. */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private final Map<String, String> values = new HashMap<>();

    public FirebaseRemoteConfig(Context context, int defaultsXmlId) {
        try (XmlResourceParser parser = context.getResources().getXml(defaultsXmlId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    values.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("remote config defaults " + defaultsXmlId, e);
        }
    }

    /**
     * Makes no request and returns a finished task; Firebase Remote Config fetches from its
     * backend.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * Always true; Firebase returns false when nothing fetched was waiting.
     */
    public boolean activateFetched() {
        return true;
    }

    public long getLong(String key) {
        String value = values.get(key);
        return value == null ? 0 : Long.parseLong(value);
    }
}
