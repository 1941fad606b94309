package com.admin.myhrone.selectSociety;

import com.admin.myhrone.network.CommonResponce;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the company search reply. A Society is also what the app stores for each company
 * it is logged in to.
 */
public class SocietyResponce extends CommonResponce {

    @SerializedName("society")
    @Expose
    private List<Society> society = null;

    public List<Society> getSociety() {
        return society;
    }

    public static class Society {

        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("society_name")
        @Expose
        private String societyName;
        /**
         * The company's own server: the base URL of its login and asset calls.
         */
        @SerializedName("sub_domain")
        @Expose
        private String subDomain;
        @SerializedName("api_key")
        @Expose
        private String apiKey;
        @SerializedName("country_id")
        @Expose
        private String countryId;
        @SerializedName("state_id")
        @Expose
        private String stateId;
        @SerializedName("city_id")
        @Expose
        private String cityId;
        /**
         * Whether the row is selected in a list.
         */
        private boolean clicked;

        public String getSocietyId() {
            return societyId;
        }

        public String getSocietyName() {
            return societyName;
        }

        public String getSubDomain() {
            return subDomain;
        }

        public String getApiKey() {
            return apiKey;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getStateId() {
            return stateId;
        }

        public String getCityId() {
            return cityId;
        }

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }
}
