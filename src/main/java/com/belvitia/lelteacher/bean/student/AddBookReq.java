package com.belvitia.lelteacher.bean.student;

import java.io.Serializable;

/**
 * Request bodies for adding a book. IpInfo is the data of STUDENT_BOOKID_GETBOOK: the encoded SN
 * code, the chosen book and where the request comes from. It is sent with Gson, so the field names
 * are the JSON keys.
 */
public class AddBookReq implements Serializable {

    public static class IpInfo implements Serializable {
        private String city;
        private String province;
        /** {longitude, latitude}. */
        private Double[] longitudeAndLatitude;
        /** The SN code, Des3-encoded. */
        private String SNCode;
        private String bookId;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Double[] getLongitudeAndLatitude() {
            return longitudeAndLatitude;
        }

        public void setLongitudeAndLatitude(Double[] longitudeAndLatitude) {
            this.longitudeAndLatitude = longitudeAndLatitude;
        }

        public String getSNCode() {
            return SNCode;
        }

        public void setSNCode(String SNCode) {
            this.SNCode = SNCode;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }
    }
}
