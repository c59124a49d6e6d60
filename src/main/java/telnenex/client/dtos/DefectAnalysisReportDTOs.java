/*
 * Holds the data shapes for the fabric defect analysis report exchanged with the remote service. A
 * request carrying a factory id, selected filters and a row limit is built either directly or
 * through its builder, then serialized to JSON. The reply is mapped back into a response listing
 * DefectInfo rows plus the selected and supported filters. Each row pairs DefectDetails with
 * FpzPointsAndCount entries, which getDefectsToPointsAndCount turns into a map. The nested classes
 * are implicitly public and static because they are declared inside an interface.
 */
package telnenex.client.dtos;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import telnenex.dtos.FabricInspectionDTOs;
import telnenex.dtos.FilterDTOs;

public interface DefectAnalysisReportDTOs {

    /**
     * Request body whose package-private fields reach JSON through their getters. The limit
     * defaults to 500 when the no-argument constructor is used or when a builder's limit was never
     * set. Through the three-argument constructor it stays exactly as given, even null.
     */
    class DefectAnalysisReportRequest {
        String factoryId;

        List<FilterDTOs.Filter> selectedFilters;
        Integer limit;

        public static DefectAnalysisReportRequestBuilder builder() {
            return new DefectAnalysisReportRequestBuilder();
        }

        public DefectAnalysisReportRequest() {
            this.limit = defaultLimit();
        }

        /**
         * Single source of the default limit, shared by the no-argument constructor and the
         * builder, so changing it here changes both.
         */
        private static Integer defaultLimit() {
            return 500;
        }

        public String getFactoryId() {
            return this.factoryId;
        }

        public List<FilterDTOs.Filter> getSelectedFilters() {
            return this.selectedFilters;
        }

        public Integer getLimit() {
            return this.limit;
        }

        public DefectAnalysisReportRequest(String factoryId, List<FilterDTOs.Filter> selectedFilters, Integer limit) {
            this.factoryId = factoryId;
            this.selectedFilters = selectedFilters;
            this.limit = limit;
        }

        /**
         * Builder that records in limitSet whether limit(...) was called, so an explicit null can
         * be told apart from no value at all.
         */
        public static class DefectAnalysisReportRequestBuilder {
            private String factoryId;
            private List<FilterDTOs.Filter> selectedFilters;
            private boolean limitSet;
            private Integer limitValue;

            DefectAnalysisReportRequestBuilder() {
            }

            public DefectAnalysisReportRequestBuilder factoryId(String factoryId) {
                this.factoryId = factoryId;
                return this;
            }

            public DefectAnalysisReportRequestBuilder selectedFilters(List<FilterDTOs.Filter> selectedFilters) {
                this.selectedFilters = selectedFilters;
                return this;
            }

            /**
             * Marks the limit as set even for null: builder().limit(null).build() yields a limit
             * of null, while builder().build() yields 500.
             */
            public DefectAnalysisReportRequestBuilder limit(Integer limit) {
                this.limitValue = limit;
                this.limitSet = true;
                return this;
            }

            public DefectAnalysisReportRequest build() {
                Integer limit = this.limitValue;
                // Falls back to the default limit only when limit(...) was never called
                if (!this.limitSet) {
                    limit = DefectAnalysisReportRequest.defaultLimit();
                }

                return new DefectAnalysisReportRequest(this.factoryId, this.selectedFilters, limit);
            }

            /**
             * Prints limitValue as held, so a builder relying on the default shows null here even
             * though build() would use 500.
             */
            public String toString() {
                return "DefectAnalysisReportDTOs.DefectAnalysisReportRequest.DefectAnalysisReportRequestBuilder(factoryId=" + this.factoryId + ", selectedFilters=" + this.selectedFilters + ", limit$value=" + this.limitValue + ")";
            }
        }
    }

    /**
     * Reply shape filled by ObjectMapper.convertValue in the client; the no-argument constructor
     * lets Jackson create the instance before it fills the properties.
     */
    class DefectAnalysisReportResponse {
        List<DefectInfo> defects;
        List<FilterDTOs.Filter> selectedFilters;
        List<FilterDTOs.Filter> supportedFilters;

        public List<DefectInfo> getDefects() {
            return this.defects;
        }

        public List<FilterDTOs.Filter> getSelectedFilters() {
            return this.selectedFilters;
        }

        public List<FilterDTOs.Filter> getSupportedFilters() {
            return this.supportedFilters;
        }

        public DefectAnalysisReportResponse(List<DefectInfo> defects, List<FilterDTOs.Filter> selectedFilters, List<FilterDTOs.Filter> supportedFilters) {
            this.defects = defects;
            this.selectedFilters = selectedFilters;
            this.supportedFilters = supportedFilters;
        }

        public DefectAnalysisReportResponse() {
        }
    }

    /**
     * One report row: identifying text fields such as buyer, style, color, lot, roll and shade,
     * plus a list of defect entries with their points and counts.
     */
    class DefectInfo {
        String buyer;
        String plm;
        String po;
        String style;
        String fabricType;
        String color;
        String erp;
        String lotNo;
        String rollNo;
        String shade;
        List<DefectDetailsAndFpzPointsAndCount> defectDetailsAndFpzPointsAndCounts;

        /**
         * JsonIgnore keeps this derived map out of serialized output, so only the list form
         * travels as JSON. Keys are DefectDetails instances, which compare by identity because
         * that class overrides neither equals nor hashCode, so equal-looking entries stay separate
         * keys. The same instance appearing twice makes Collectors.toMap throw
         * IllegalStateException. A null fpzPointsAndCount or a null list throws
         * NullPointerException. The map's iteration order is not tied to the list order.
         */
        @JsonIgnore
        public Map<DefectDetails, FpzPointsAndCount> getDefectsToPointsAndCount() {
            return this.defectDetailsAndFpzPointsAndCounts.stream().collect(Collectors.toMap(DefectDetailsAndFpzPointsAndCount::getDefectDetails, DefectDetailsAndFpzPointsAndCount::getFpzPointsAndCount));
        }

        public String getBuyer() {
            return this.buyer;
        }

        public String getPlm() {
            return this.plm;
        }

        public String getPo() {
            return this.po;
        }

        public String getStyle() {
            return this.style;
        }

        public String getFabricType() {
            return this.fabricType;
        }

        public String getColor() {
            return this.color;
        }

        public String getErp() {
            return this.erp;
        }

        public String getLotNo() {
            return this.lotNo;
        }

        public String getRollNo() {
            return this.rollNo;
        }

        public String getShade() {
            return this.shade;
        }

        public List<DefectDetailsAndFpzPointsAndCount> getDefectDetailsAndFpzPointsAndCounts() {
            return this.defectDetailsAndFpzPointsAndCounts;
        }

        public DefectInfo(String buyer, String plm, String po, String style, String fabricType, String color, String erp, String lotNo, String rollNo, String shade, List<DefectDetailsAndFpzPointsAndCount> defectDetailsAndFpzPointsAndCounts) {
            this.buyer = buyer;
            this.plm = plm;
            this.po = po;
            this.style = style;
            this.fabricType = fabricType;
            this.color = color;
            this.erp = erp;
            this.lotNo = lotNo;
            this.rollNo = rollNo;
            this.shade = shade;
            this.defectDetailsAndFpzPointsAndCounts = defectDetailsAndFpzPointsAndCounts;
        }

        public DefectInfo() {
        }
    }

    /**
     * A list of these pairs is the JSON form of the map that getDefectsToPointsAndCount builds,
     * since JSON object keys are strings and cannot hold a DefectDetails object.
     */
    class DefectDetailsAndFpzPointsAndCount {
        DefectDetails defectDetails;
        FpzPointsAndCount fpzPointsAndCount;

        public DefectDetails getDefectDetails() {
            return this.defectDetails;
        }

        public FpzPointsAndCount getFpzPointsAndCount() {
            return this.fpzPointsAndCount;
        }

        public DefectDetailsAndFpzPointsAndCount(DefectDetails defectDetails, FpzPointsAndCount fpzPointsAndCount) {
            this.defectDetails = defectDetails;
            this.fpzPointsAndCount = fpzPointsAndCount;
        }

        public DefectDetailsAndFpzPointsAndCount() {
        }
    }

    /**
     * Count and points for one defect entry; both are nullable Integers that arrive exactly as
     * sent.
     */
    class FpzPointsAndCount {
        Integer count;
        Integer points;

        public Integer getCount() {
            return this.count;
        }

        public Integer getPoints() {
            return this.points;
        }

        public FpzPointsAndCount(Integer count, Integer points) {
            this.count = count;
            this.points = points;
        }

        public FpzPointsAndCount() {
        }
    }

    /**
     * Describes one defect with its image references, keyed by FabricInspectionDTOs.DefectLevel
     * and by integer respectively. It is the only class here with setters. Because it keeps Object
     * identity for equals and hashCode, mutating an instance that is already a map key does not
     * disturb lookups.
     */
    class DefectDetails {
        String defectName;
        Map<FabricInspectionDTOs.DefectLevel, List<String>> imageIdsByYardages;
        Map<Integer, List<List<String>>> imageUrlsByYardages;
        String defectCategory;

        public String getDefectName() {
            return this.defectName;
        }

        public Map<FabricInspectionDTOs.DefectLevel, List<String>> getImageIdsByYardages() {
            return this.imageIdsByYardages;
        }

        public Map<Integer, List<List<String>>> getImageUrlsByYardages() {
            return this.imageUrlsByYardages;
        }

        public String getDefectCategory() {
            return this.defectCategory;
        }

        public DefectDetails(String defectName, Map<FabricInspectionDTOs.DefectLevel, List<String>> imageIdsByYardages, Map<Integer, List<List<String>>> imageUrlsByYardages, String defectCategory) {
            this.defectName = defectName;
            this.imageIdsByYardages = imageIdsByYardages;
            this.imageUrlsByYardages = imageUrlsByYardages;
            this.defectCategory = defectCategory;
        }

        public DefectDetails() {
        }

        public void setDefectName(String defectName) {
            this.defectName = defectName;
        }

        public void setImageIdsByYardages(Map<FabricInspectionDTOs.DefectLevel, List<String>> imageIdsByYardages) {
            this.imageIdsByYardages = imageIdsByYardages;
        }

        public void setImageUrlsByYardages(Map<Integer, List<List<String>>> imageUrlsByYardages) {
            this.imageUrlsByYardages = imageUrlsByYardages;
        }

        public void setDefectCategory(String defectCategory) {
            this.defectCategory = defectCategory;
        }
    }
}
