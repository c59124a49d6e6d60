/*
 * Request and reply shapes for the per-operator report: a factory id and filters go out, and one
 * row per operator comes back.
 */
package telnenex.client.dtos;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import telnenex.dtos.FilterDTOs;

public interface OperatorWiseReportDTOs {
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class OperatorWiseReportRequest {
        String factoryId;
        List<FilterDTOs.Filter> selectedFilters;
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class OperatorWiseReportResponse {
        List<OperatorWiseInfo> operators;
    }

    /**
     * One checker's rolls: how many, the length inspected and the points found.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class OperatorWiseInfo {
        String operator;
        /**
         * Primitive, so left unset it reads 0, while the boxed inspectedLength and totalPoints can
         * stay null.
         */
        int rollCount;
        Double inspectedLength;
        Long totalPoints;
    }
}
