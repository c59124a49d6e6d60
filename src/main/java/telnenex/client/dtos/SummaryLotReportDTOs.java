package telnenex.client.dtos;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import telnenex.dtos.FilterDTOs;

public interface SummaryLotReportDTOs {
    /**
     * The limit is 500 for the no-arg constructor and for a builder whose limit(...) was never
     * called, as in DetailedLotReportRequest.
     */
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class LotSummaryReportRequest {
        String factoryId;
        List<FilterDTOs.Filter> selectedFilters;
        @Builder.Default
        Integer limit = 500;
    }

    /**
     * A listing row is a lot without its rolls.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class LotSummaryReportResponse {
        List<DetailedLotReportDTOs.DetailedLotInfo> lots;
        List<FilterDTOs.Filter> selectedFilters;
        List<FilterDTOs.Filter> supportedFilters;
    }
}
