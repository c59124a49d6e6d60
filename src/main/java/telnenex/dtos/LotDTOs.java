/*
 * The three states a lot can be in.
 */
package telnenex.dtos;

public interface LotDTOs {
    enum LotStatus {
        IN_PROGRESS, PASS, FAIL
    }
}
