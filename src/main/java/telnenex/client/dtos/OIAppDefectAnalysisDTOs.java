/*
 * Data carriers for a defect-analysis exchange: a request holding a factory id and chosen filters,
 * and a response holding lot details, the filters on offer and integer counts keyed by string.
 */
package telnenex.client.dtos;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import telnenex.dtos.FilterDTOs;

public interface OIAppDefectAnalysisDTOs {
    /**
     * Lombok adds no setters, so code outside this package sets values only through the builder or
     * constructors.
     */
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class OIAppDefectAnalysisRequest {
        String factoryId;
        List<FilterDTOs.Filter> selectedFilters;
    }
    /**
     * Unlike the request, this has no builder; the all-args constructor takes fields in
     * declaration order.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class OIAppDefectAnalysisResponse {
        LotInfo lotInfo;
        List<FilterDTOs.Filter> supportedFilters;
        Map<String, Integer> countByDefect;
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class LotInfo {
        String buyer;
        String po;
        String style;
        String fabricType;
        Double score;
    }
}
