/*
 * Request and response for the filters lookup, built as immutable Lombok @Value classes whose
 * generated builders Jackson uses to deserialize them. The request names a factory, the filter
 * types wanted and the filters already chosen; the response returns a list of filters and leaves
 * it out of JSON when null.
 */
package telnenex.client.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import telnenex.dtos.FilterDTOs;

public interface FilterReportDTOs {

    // DTOs for Filters API
    @Value
    @Builder
    @JsonDeserialize(builder = FiltersRequest.FiltersRequestBuilder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class FiltersRequest {
        String factoryId;
        List<FilterDTOs.FilterType> filterKeys;
        List<FilterDTOs.Filter> selectedFilters;

        /**
         * An empty withPrefix lets Jackson call the Lombok builder methods named after the fields,
         * such as factoryId(...), instead of looking for withX methods.
         */
        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FiltersRequestBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = FiltersResponse.FiltersResponseBuilder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class FiltersResponse {
        List<FilterDTOs.Filter> orderFields;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FiltersResponseBuilder {
        }
    }
}
