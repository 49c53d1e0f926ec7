/*
 * Ads itself has no state. Its nested DataBean carries the ad's id, picture, link and type as
 * strings and is Serializable, so the whole bean can be stored and read back.
 */
package com.syrania.jrsp.mvp.model.entity;

import java.io.Serializable;

/**
 * The start-up ad. Its DataBean is kept on the device under "ads_bean".
 */
public class Ads {

    public static class DataBean implements Serializable {

        String first_id;
        String pic;
        String url;
        String type;

        public String getFirst_id() {
            return first_id;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
