package com.uh.hospital.yilianti.bean;

import java.io.Serializable;

/**
 * The kinds of study items (queryStudyType); a kind travels in an Intent.
 */
public class StudyTypeBean {

    /**
     * Serializable, so a Type can be put into an Intent as an extra. Any field added must stay
     * serializable.
     */
    public static class Type implements Serializable {
        private String id;
        private String typename;

        public String getId() {
            return id;
        }

        public String getTypename() {
            return typename;
        }
    }
}
