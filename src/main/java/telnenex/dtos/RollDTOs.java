/*
 * A roll's status enum and a holder of three string readings: left, center and right.
 */
package telnenex.dtos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

public interface RollDTOs {
    enum RollStatus {
        IN_PROGRESS, PASS, FAIL
    }

    /**
     * The roll's centre-to-selvedge shade readings.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class CSV {
        String left;
        String center;
        String right;
    }
}
