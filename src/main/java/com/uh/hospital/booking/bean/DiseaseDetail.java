/*
 * Wraps a reply made of a String code, a message and a single result object, not a list, whose
 * twelve String fields are stored and returned unchanged. Every member is a plain setter or
 * getter, with setters listed before getters, and there are no checks or defaults.
 */
package com.uh.hospital.booking.bean;

public class DiseaseDetail {

    /**
     * A String, as in BookResult, so success checks compare text with equals; ContactsBean's code
     * is an int instead.
     */
    private String code;
    private String msg;
    /**
     * A single object rather than a list; it is null until set, so callers must check it before
     * reading its fields.
     */
    private ResultEntity result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Static nested, so it needs no DiseaseDetail instance. Unlike PatientinfoEntity it does not
     * implement Serializable, so neither it nor its wrapper can be passed as a Serializable extra.
     */
    public static class ResultEntity {
        /**
         * Each field starts as null and changes only through its own setter. No getter substitutes
         * an empty string, so callers that display these values must handle null.
         */
        private String disconcept;
        private String clinical;
        private String disreason;
        private String fitreason;
        private String prevention;
        private String prognosis;
        private String complication;
        private String labscheck;
        private String othercheck;
        private String diagnosis;
        private String idiagnosis;
        private String treatment;

        public void setDisconcept(String disconcept) {
            this.disconcept = disconcept;
        }

        public void setClinical(String clinical) {
            this.clinical = clinical;
        }

        public void setDisreason(String disreason) {
            this.disreason = disreason;
        }

        public void setFitreason(String fitreason) {
            this.fitreason = fitreason;
        }

        public void setPrevention(String prevention) {
            this.prevention = prevention;
        }

        public void setPrognosis(String prognosis) {
            this.prognosis = prognosis;
        }

        public void setComplication(String complication) {
            this.complication = complication;
        }

        public void setLabscheck(String labscheck) {
            this.labscheck = labscheck;
        }

        public void setOthercheck(String othercheck) {
            this.othercheck = othercheck;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public void setIdiagnosis(String idiagnosis) {
            this.idiagnosis = idiagnosis;
        }

        public void setTreatment(String treatment) {
            this.treatment = treatment;
        }

        public String getDisconcept() {
            return disconcept;
        }

        public String getClinical() {
            return clinical;
        }

        public String getDisreason() {
            return disreason;
        }

        public String getFitreason() {
            return fitreason;
        }

        public String getPrevention() {
            return prevention;
        }

        public String getPrognosis() {
            return prognosis;
        }

        public String getComplication() {
            return complication;
        }

        public String getLabscheck() {
            return labscheck;
        }

        public String getOthercheck() {
            return othercheck;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getIdiagnosis() {
            return idiagnosis;
        }

        public String getTreatment() {
            return treatment;
        }
    }
}
