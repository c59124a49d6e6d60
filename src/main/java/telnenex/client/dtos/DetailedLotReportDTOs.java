/*
 * Holds the data shapes for a detailed lot report: a request naming a factory, the chosen filters
 * and a row limit, and a response that returns lots with the inspection config and two filter
 * lists. Each lot carries a list of roll details, and each roll carries two defect lists, one of
 * FabricDefectYardagesInfo and one of FabricDefectByLevelInfo. The request resolves a missing
 * limit to 500 through one shared method on both of its creation paths, the no-args constructor
 * and the builder. Every other class only stores what its constructor or setters receive, with no
 * validation or copying.
 */
package telnenex.client.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

import telnenex.dtos.FabricInspectionDTOs;
import telnenex.dtos.FilterDTOs;
import telnenex.dtos.LotDTOs;
import telnenex.dtos.RollDTOs;

/**
 * Types nested in an interface are implicitly public and static, so each class here is used as
 * DetailedLotReportDTOs.X without an outer instance.
 */
public interface DetailedLotReportDTOs {
    /* ----------------------- Request */
    class DetailedLotReportRequest {
        /**
         * factoryId and selectedFilters get no default and stay null unless supplied; limit is the
         * only field given one.
         */
        String factoryId;
        List<FilterDTOs.Filter> selectedFilters;
        /**
         * Boxed, so it can be null: both the three-argument constructor and an explicit builder
         * limit(null) keep null instead of the default.
         */
        Integer limit;

        /**
         * Single source of the default of 500, read by the no-args constructor and by the
         * builder's build, so both ways of creating a request agree.
         */
        private static Integer defaultLimit() {
            return 500;
        }

        /**
         * Starts an empty builder; nothing is checked, so build() on a fresh builder gives a null
         * factoryId and null filters with limit 500.
         */
        public static DetailedLotReportRequestBuilder builder() {
            return new DetailedLotReportRequestBuilder();
        }

        // No-args constructor with default value for limit
        public DetailedLotReportRequest() {
            // factoryId and selectedFilters stay null here.
            this.limit = defaultLimit();
        }

        // Getters
        public String getFactoryId() {
            return factoryId;
        }

        public List<FilterDTOs.Filter> getSelectedFilters() {
            return selectedFilters;
        }

        public Integer getLimit() {
            return limit;
        }

        /**
         * Stores each argument as given, including a null limit; the builder's build() ends here
         * after choosing the limit.
         */
        public DetailedLotReportRequest(String factoryId, List<FilterDTOs.Filter> selectedFilters, Integer limit) {
            this.factoryId = factoryId;
            this.selectedFilters = selectedFilters;
            this.limit = limit;
        }

        /**
         * Keeps limitSet apart from limitValue so that an explicit null passed to limit() is told
         * apart from never calling it; only the latter falls back to the default.
         */
        public static class DetailedLotReportRequestBuilder {
            private String factoryId;
            private List<FilterDTOs.Filter> selectedFilters;
            private boolean limitSet;
            private Integer limitValue;

            DetailedLotReportRequestBuilder() {
            }

            public DetailedLotReportRequestBuilder factoryId(String factoryId) {
                this.factoryId = factoryId;
                return this;
            }

            public DetailedLotReportRequestBuilder selectedFilters(List<FilterDTOs.Filter> selectedFilters) {
                this.selectedFilters = selectedFilters;
                return this;
            }

            /**
             * Sets the flag even for a null argument, and a later call replaces the earlier value.
             */
            public DetailedLotReportRequestBuilder limit(Integer limit) {
                this.limitValue = limit;
                this.limitSet = true;
                return this;
            }

            /**
             * Picks the limit from the flag, not from whether the value is null: builder().build()
             * gives 500, builder().limit(100).build() gives 100, and builder().limit(null).build()
             * gives null. The filters list is passed on by reference, so later changes to it show
             * in the built request.
             */
            public DetailedLotReportRequest build() {
                Integer limit = this.limitValue;
                if (!limitSet) {
                    limit = DetailedLotReportRequest.defaultLimit();
                }
                return new DetailedLotReportRequest(this.factoryId, this.selectedFilters, limit);
            }

            /**
             * Prints the raw limitValue under the label limit$value, so a builder whose limit was
             * never set shows null even though build() would use 500.
             */
            public String toString() {
                return "DetailedLotReportDTOs.DetailedLotReportRequest.DetailedLotReportRequestBuilder(" +
                        "factoryId=" + this.factoryId +
                        ", selectedFilters=" + this.selectedFilters +
                        ", limit$value=" + this.limitValue +
                        ")";
            }
        }
    }

    /**
     * Lots are returned with the inspection config and both the selected and the supported
     * filters; unlike the lot and roll classes, it has no annotation to ignore unknown JSON
     * properties.
     */
    class DetailedLotReportResponse {
        List<DetailedLotInfo> lots;
        FabricInspectionDTOs.FabricInspectionConfig config;
        List<FilterDTOs.Filter> selectedFilters;
        List<FilterDTOs.Filter> supportedFilters;

        public DetailedLotReportResponse(List<DetailedLotInfo> lots, FabricInspectionDTOs.FabricInspectionConfig config,
                                         List<FilterDTOs.Filter> selectedFilters, List<FilterDTOs.Filter> supportedFilters) {
            this.lots = lots;
            this.config = config;
            this.selectedFilters = selectedFilters;
            this.supportedFilters = supportedFilters;
        }

        /**
         * Leaves all four fields null; with no setters, values arrive through the four-argument
         * constructor or through direct field access from this package.
         */
        public DetailedLotReportResponse() {
        }

        public List<DetailedLotInfo> getLots() {
            return lots;
        }

        public FabricInspectionDTOs.FabricInspectionConfig getConfig() {
            return config;
        }

        public List<FilterDTOs.Filter> getSelectedFilters() {
            return selectedFilters;
        }

        public List<FilterDTOs.Filter> getSupportedFilters() {
            return supportedFilters;
        }

    }

    /**
     * One report row per lot; ignoreUnknown makes Jackson skip JSON properties that have no
     * matching field instead of failing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class DetailedLotInfo {
        String supplierName;
        String supplierPo;
        String buyer;
        String plm;
        String po;
        String style;
        String fabricType;
        String fabricDescription;
        FabricInspectionDTOs.FabricVariant fabricVariant;
        String erp;
        Long inHouseDate;
        String packedNo;
        String invoiceNo;
        String lotNo;
        String color;
        LotDTOs.LotStatus status;
        /**
         * score, thresholdScore and rollThresholdScore are boxed and may be null; nothing in this
         * class compares them or derives status from them.
         */
        Double score;
        Double thresholdScore;
        Double rollThresholdScore;
        String comment;
        /**
         * Primitive int, so it is 0 when absent rather than null; it is stored separately from
         * rollDetailsList and nothing here keeps the two in step.
         */
        int rollCount;
        List<RollDetails> rollDetailsList;

        /**
         * packed, inspectionStartDate and pdm also come last in the constructor, after
         * rollDetailsList.
         */
        Long packed;
        Long inspectionStartDate;
        String pdm;

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierPo() {
            return supplierPo;
        }

        public String getBuyer() {
            return buyer;
        }

        public String getPlm() {
            return plm;
        }

        public String getPo() {
            return po;
        }

        public String getStyle() {
            return style;
        }

        public String getFabricType() {
            return fabricType;
        }

        public FabricInspectionDTOs.FabricVariant getFabricVariant() {
            return fabricVariant;
        }

        public String getLotNo() {
            return lotNo;
        }

        public String getColor() {
            return color;
        }

        public LotDTOs.LotStatus getStatus() {
            return status;
        }

        public Double getScore() {
            return score;
        }

        public Double getThresholdScore() {
            return thresholdScore;
        }

        public int getRollCount() {
            return rollCount;
        }

        public List<RollDetails> getRollDetailsList() {
            return rollDetailsList;
        }

        public String getFabricDescription() {
            return fabricDescription;
        }

        public String getErp() {
            return erp;
        }

        public Long getInHouseDate() {
            return inHouseDate;
        }

        public String getPackedNo() {
            return packedNo;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public Double getRollThresholdScore() {
            return rollThresholdScore;
        }

        public String getComment() {
            return comment;
        }

        public Long getPacked() {
            return packed;
        }

        public Long getInspectionStartDate() {
            return inspectionStartDate;
        }

        public String getPdm() {
            return pdm;
        }

        /**
         * Positional constructor of 25 arguments, starting with eight Strings in a row, so swapped
         * neighbours still compile; the roll list is stored by reference, not copied.
         */
        public DetailedLotInfo(String supplierName, String supplierPo, String buyer, String plm, String po,
                String style, String fabricType, String fabricDescription,
                FabricInspectionDTOs.FabricVariant fabricVariant, String erp,
                Long inHouseDate, String packedNo, String invoiceNo, String lotNo, String color,
                LotDTOs.LotStatus status,
                Double score, Double thresholdScore, Double rollThresholdScore, String comment, int rollCount,
                List<RollDetails> rollDetailsList, Long packed, Long inspectionStartDate, String pdm) {
            this.supplierName = supplierName;
            this.supplierPo = supplierPo;
            this.buyer = buyer;
            this.plm = plm;
            this.po = po;
            this.style = style;
            this.fabricType = fabricType;
            this.fabricDescription = fabricDescription;
            this.fabricVariant = fabricVariant;
            this.erp = erp;
            this.inHouseDate = inHouseDate;
            this.packedNo = packedNo;
            this.invoiceNo = invoiceNo;
            this.lotNo = lotNo;
            this.color = color;
            this.status = status;
            this.score = score;
            this.thresholdScore = thresholdScore;
            this.rollThresholdScore = rollThresholdScore;
            this.comment = comment;
            this.rollCount = rollCount;
            this.rollDetailsList = rollDetailsList;
            this.packed = packed;
            this.inspectionStartDate = inspectionStartDate;
            this.pdm = pdm;
        }

        /**
         * Leaves rollCount at 0 and every reference field null.
         */
        public DetailedLotInfo() {
        }
    }

    /**
     * Per-roll measurements, status, timing and defect summaries; ignoreUnknown skips unmatched
     * JSON properties here as well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class RollDetails {
        String rollNo;
        String shade;
        Double targetLength;
        Double actualLength;
        Double targetWidth;
        Double actualWidth;
        Double score;
        Double gsm;
        Double weftShrinkage;
        Double warpShrinkage;
        RollDTOs.RollStatus status;
        Long startTime;
        Long endTime;
        String comment;
        /**
         * totalPoints is a Long here, while FabricDefectByLevelInfo keeps totalDefectPoints as an
         * Integer; this class does not sum one into the other.
         */
        Long totalPoints;
        /**
         * The two defect lists are set independently, and nothing here checks that they cover the
         * same defects.
         */
        List<FabricDefectYardagesInfo> fabricDefectYardagesInfoList;
        List<FabricDefectByLevelInfo> fabricDefectByLevelInfoList;
        Double defectPercentage;
        Double bowing;
        Double skewing;
        RollDTOs.CSV csv;

        String shippingMark;
        String factoryRollNo;
        String siloNo;
        Long bookingQty;
        Long receivedQty;
        Long totalRoll;

        public String getRollNo() {
            return rollNo;
        }

        public String getShade() {
            return shade;
        }

        public Double getTargetLength() {
            return targetLength;
        }

        public Double getActualLength() {
            return actualLength;
        }

        public Double getTargetWidth() {
            return targetWidth;
        }

        public Double getActualWidth() {
            return actualWidth;
        }

        public Double getScore() {
            return score;
        }

        public Double getGsm() {
            return gsm;
        }

        public Double getWeftShrinkage() {
            return weftShrinkage;
        }

        public Double getWarpShrinkage() {
            return warpShrinkage;
        }

        public RollDTOs.RollStatus getStatus() {
            return status;
        }

        public Long getStartTime() {
            return startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public String getComment() {
            return comment;
        }

        public Long getTotalPoints() {
            return totalPoints;
        }

        public List<FabricDefectYardagesInfo> getFabricDefectYardagesInfoList() {
            return fabricDefectYardagesInfoList;
        }

        public List<FabricDefectByLevelInfo> getFabricDefectByLevelInfoList() {
            return fabricDefectByLevelInfoList;
        }

        public Double getDefectPercentage() {
            return defectPercentage;
        }

        public Double getBowing() {
            return bowing;
        }

        public Double getSkewing() {
            return skewing;
        }

        public RollDTOs.CSV getCsv() {
            return csv;
        }

        public String getShippingMark() {
            return shippingMark;
        }

        public String getFactoryRollNo() {
            return factoryRollNo;
        }

        public String getSiloNo() {
            return siloNo;
        }

        public Long getBookingQty() {
            return bookingQty;
        }

        public Long getReceivedQty() {
            return receivedQty;
        }

        public Long getTotalRoll() {
            return totalRoll;
        }

        /**
         * Takes 27 positional arguments, including eight Doubles in a row from targetLength to
         * warpShrinkage, so an order mistake compiles silently; the lists and csv are stored by
         * reference.
         */
        public RollDetails(String rollNo, String shade, Double targetLength, Double actualLength, Double targetWidth,
                Double actualWidth, Double score, Double gsm, Double weftShrinkage, Double warpShrinkage,
                RollDTOs.RollStatus status, Long startTime, Long endTime, String comment, Long totalPoints,
                List<FabricDefectYardagesInfo> fabricDefectYardagesInfoList,
                List<FabricDefectByLevelInfo> fabricDefectByLevelInfoList, Double defectPercentage, Double bowing,
                Double skewing, RollDTOs.CSV csv, String shippingMark, String factoryRollNo, String siloNo,
                Long bookingQty, Long receivedQty, Long totalRoll) {
            this.rollNo = rollNo;
            this.shade = shade;
            this.targetLength = targetLength;
            this.actualLength = actualLength;
            this.targetWidth = targetWidth;
            this.actualWidth = actualWidth;
            this.score = score;
            this.gsm = gsm;
            this.weftShrinkage = weftShrinkage;
            this.warpShrinkage = warpShrinkage;
            this.status = status;
            this.startTime = startTime;
            this.endTime = endTime;
            this.comment = comment;
            this.totalPoints = totalPoints;
            this.fabricDefectYardagesInfoList = fabricDefectYardagesInfoList;
            this.fabricDefectByLevelInfoList = fabricDefectByLevelInfoList;
            this.defectPercentage = defectPercentage;
            this.bowing = bowing;
            this.skewing = skewing;
            this.csv = csv;
            this.shippingMark = shippingMark;
            this.factoryRollNo = factoryRollNo;
            this.siloNo = siloNo;
            this.bookingQty = bookingQty;
            this.receivedQty = receivedQty;
            this.totalRoll = totalRoll;
        }

        /**
         * Leaves every field null, since all fields here are reference types.
         */
        public RollDetails() {
        }
    }

    /**
     * Unlike the lot and roll classes, it has setters and no ignoreUnknown annotation. Its three
     * maps are keyed by Integer; in JSON those keys appear as strings, and Jackson turns them back
     * into Integer keys.
     */
    class FabricDefectYardagesInfo {
        String id;
        String defectName;
        Map<Integer, List<String>> imageIdsByYardages;
        /**
         * Holds a list of string lists per key, one level deeper than imageIdsByYardages.
         */
        Map<Integer, List<List<String>>> imageUrlsByYardages;
        Map<Integer, List<Integer>> yardagesByLevel;

        public String getId() {
            return id;
        }

        public String getDefectName() {
            return defectName;
        }

        public Map<Integer, List<String>> getImageIdsByYardages() {
            return imageIdsByYardages;
        }

        public Map<Integer, List<List<String>>> getImageUrlsByYardages() {
            return imageUrlsByYardages;
        }

        public Map<Integer, List<Integer>> getYardagesByLevel() {
            return yardagesByLevel;
        }

        public FabricDefectYardagesInfo(String id, String defectName, Map<Integer, List<String>> imageIdsByYardages,
                Map<Integer, List<List<String>>> imageUrlsByYardages, Map<Integer, List<Integer>> yardagesByLevel) {
            this.id = id;
            this.defectName = defectName;
            this.imageIdsByYardages = imageIdsByYardages;
            this.imageUrlsByYardages = imageUrlsByYardages;
            this.yardagesByLevel = yardagesByLevel;
        }

        /**
         * Leaves everything null so the setters below can fill it field by field.
         */
        public FabricDefectYardagesInfo() {
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDefectName(String defectName) {
            this.defectName = defectName;
        }

        public void setImageIdsByYardages(Map<Integer, List<String>> imageIdsByYardages) {
            this.imageIdsByYardages = imageIdsByYardages;
        }

        public void setImageUrlsByYardages(Map<Integer, List<List<String>>> imageUrlsByYardages) {
            this.imageUrlsByYardages = imageUrlsByYardages;
        }

        public void setYardagesByLevel(Map<Integer, List<Integer>> yardagesByLevel) {
            this.yardagesByLevel = yardagesByLevel;
        }
    }

    /**
     * Per-defect counts by level; totalDefectPoints and defectedFabricYards are stored as given
     * and not computed from defectCountByLevel.
     */
    class FabricDefectByLevelInfo {
        String id;
        String defectName;
        /**
         * Maps a level to a count; like the maps above, its Integer keys travel as JSON strings.
         */
        Map<Integer, Integer> defectCountByLevel;
        Integer totalDefectPoints;
        Double defectedFabricYards;

        public String getId() {
            return id;
        }

        public String getDefectName() {
            return defectName;
        }

        public Map<Integer, Integer> getDefectCountByLevel() {
            return defectCountByLevel;
        }

        public Integer getTotalDefectPoints() {
            return totalDefectPoints;
        }

        public Double getDefectedFabricYards() {
            return defectedFabricYards;
        }

        public FabricDefectByLevelInfo(String id, String defectName, Map<Integer, Integer> defectCountByLevel,
                Integer totalDefectPoints, Double defectedFabricYards) {
            this.id = id;
            this.defectName = defectName;
            this.defectCountByLevel = defectCountByLevel;
            this.totalDefectPoints = totalDefectPoints;
            this.defectedFabricYards = defectedFabricYards;
        }

        public FabricDefectByLevelInfo() {
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDefectName(String defectName) {
            this.defectName = defectName;
        }

        public void setDefectCountByLevel(Map<Integer, Integer> defectCountByLevel) {
            this.defectCountByLevel = defectCountByLevel;
        }

        public void setTotalDefectPoints(Integer totalDefectPoints) {
            this.totalDefectPoints = totalDefectPoints;
        }

        public void setDefectedFabricYards(Double defectedFabricYards) {
            this.defectedFabricYards = defectedFabricYards;
        }
    }

}
