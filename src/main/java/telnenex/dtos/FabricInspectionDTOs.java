/*
 * Enums for defect levels and fabric variants, plus the inspection config fetched by id, whose
 * variant and two threshold scores are nullable references.
 */
package telnenex.dtos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

public interface FabricInspectionDTOs {
    /**
     * The point levels that yardagesByLevel and defectCountByLevel key as 1 to 4.
     */
    enum DefectLevel {
        ONE, TWO, THREE, FOUR
    }

    enum FabricVariant {
        WOVEN, KNIT
    }

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    class FabricInspectionConfig {
        String id;
        FabricVariant fabricVariant;
        Double thresholdScore;
        Double rollThresholdScore;
    }
}
