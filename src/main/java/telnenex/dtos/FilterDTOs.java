package telnenex.dtos;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

public interface FilterDTOs {
    /**
     * The lot fields that every report carries and can be filtered on.
     */
    enum FilterType {
        BUYER, PO, STYLE, FABRIC_TYPE
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class Filter {
        FilterType type;
        List<String> values;
    }
}
