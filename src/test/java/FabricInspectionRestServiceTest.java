/*
 * Shares one HTTP server from FabricInspectionStub, one Play application and its injected service
 * across all tests; each is started once before the tests and stopped once after. The service URL
 * property carries the server's real port and is set before the application is built. Each test
 * calls one service method and blocks on its stage, and the expected values follow from the stub's
 * answer logic.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import telnenex.client.FabricInspectionRestService;
import telnenex.client.dtos.DefectAnalysisReportDTOs;
import telnenex.client.dtos.DetailedLotReportDTOs;
import telnenex.client.dtos.FilterReportDTOs;
import telnenex.client.dtos.OIAppDefectAnalysisDTOs;
import telnenex.client.dtos.OperatorWiseReportDTOs;
import telnenex.client.dtos.SummaryLotReportDTOs;
import telnenex.dtos.FabricInspectionDTOs;
import telnenex.dtos.FilterDTOs;

/**
 * Each job through the service that Guice injects, against the stand-in on a free loopback port;
 * the expected values are computed by hand from stubs/fabric-inspection-data.json.
 */
class FabricInspectionRestServiceTest {
    /**
     * The stub keeps a lot only when its buyer is in this list, so requests that pass it narrow F1
     * to Acme lots.
     */
    private static final List<FilterDTOs.Filter> ACME = List.of(new FilterDTOs.Filter(FilterDTOs.FilterType.BUYER, List.of("Acme")));

    private static HttpServer stub;
    private static Application app;
    private static FabricInspectionRestService service;

    @BeforeAll
    static void start() throws IOException {
        stub = FabricInspectionStub.start(0);
        // Port 0 only asked for any free port, so the bound port is read back from getAddress.
        System.setProperty("n-fabric-inspection-service-url", "http://127.0.0.1:" + stub.getAddress().getPort());
        app = new GuiceApplicationBuilder().build();
        service = app.injector().instanceOf(FabricInspectionRestService.class);
    }

    @AfterAll
    static void stop() {
        app.asScala().stop();
        stub.stop(0);
    }

    /**
     * A failed stage throws CompletionException wrapping the cause, which the last test unwraps.
     */
    private static <T> T join(CompletionStage<T> stage) {
        return stage.toCompletableFuture().join();
    }

    @Test
    void filtersGiveTheDistinctValuesOfEachRequestedField() {
        // With no selectedFilters, all F1 lots count. orderFields follows filterKeys, so index 0
        // is BUYER, and each list holds a value once, in the order the lots first show it.
        FilterReportDTOs.FiltersResponse response = join(service.getFilters(FilterReportDTOs.FiltersRequest.builder()
                .factoryId("F1").filterKeys(List.of(FilterDTOs.FilterType.BUYER, FilterDTOs.FilterType.FABRIC_TYPE)).build()));
        assertEquals(List.of("Acme", "Zenith"), response.getOrderFields().get(0).getValues());
        assertEquals(List.of("Denim", "Twill"), response.getOrderFields().get(1).getValues());
    }

    @Test
    void lotSummaryListsTheMatchingLotsWithoutRolls() {
        SummaryLotReportDTOs.LotSummaryReportResponse response = join(service.getLotSummaryReport(
                SummaryLotReportDTOs.LotSummaryReportRequest.builder().factoryId("F1").selectedFilters(ACME).build()));
        assertEquals(1, response.getLots().size());
        assertEquals("L1", response.getLots().get(0).getLotNo());
        assertEquals(2, response.getLots().get(0).getRollCount());
        // The listing drops rollDetailsList from each lot copy, so this is null, while rollCount,
        // a plain lot field, stays.
        assertNull(response.getLots().get(0).getRollDetailsList());
        assertEquals(FilterDTOs.FilterType.BUYER, response.getSelectedFilters().get(0).getType());
        // There is one filter per type over all F1 lots, whatever was selected, so the count is 4.
        assertEquals(4, response.getSupportedFilters().size());
    }

    @Test
    void detailedReportCarriesRollsDefectsAndConfigUpToTheLimit() {
        // limit(1) cuts the matching lots to the first, with its rolls kept; config is the configs
        // entry named by F1's configId.
        DetailedLotReportDTOs.DetailedLotReportResponse response = join(service.getLotDetailedReport(
                DetailedLotReportDTOs.DetailedLotReportRequest.builder().factoryId("F1").limit(1).build()));
        assertEquals(1, response.getLots().size());
        List<DetailedLotReportDTOs.RollDetails> rolls = response.getLots().get(0).getRollDetailsList();
        assertEquals(List.of("R1", "R2"), rolls.stream().map(DetailedLotReportDTOs.RollDetails::getRollNo).collect(Collectors.toList()));
        assertEquals("B", rolls.get(0).getCsv().getRight());
        assertEquals(Map.of(1, 2, 2, 1), rolls.get(0).getFabricDefectByLevelInfoList().get(0).getDefectCountByLevel());
        assertEquals(28.0, response.getConfig().getThresholdScore());
    }

    @Test
    void defectAnalysisMapsEachRollDefectToItsCountAndPoints() {
        DefectAnalysisReportDTOs.DefectAnalysisReportResponse response = join(service.getFabricDefectAnalysisReport(
                DefectAnalysisReportDTOs.DefectAnalysisReportRequest.builder().factoryId("F1").selectedFilters(ACME).build()));
        // There is one entry per roll, not per lot: 2 is the roll count of L1, the only Acme lot.
        assertEquals(2, response.getDefects().size());
        // toMap throws on a repeated key, so each defect name must occur once in the first roll.
        Map<String, List<Integer>> countAndPointsByName = response.getDefects().get(0).getDefectsToPointsAndCount().entrySet().stream()
                .collect(Collectors.toMap(entry -> entry.getKey().getDefectName(), entry -> List.of(entry.getValue().getCount(), entry.getValue().getPoints())));
        // count sums a defect's per-level counts, e.g. {1: 2, 2: 1} gives 3.
        assertEquals(Map.of("Slub", List.of(3, 4), "Hole", List.of(1, 4), "Stain", List.of(1, 1)), countAndPointsByName);
    }

    @Test
    void configIsFetchedById() {
        FabricInspectionDTOs.FabricInspectionConfig config = join(service.getFabricInspectionConfig("C2"));
        assertEquals(FabricInspectionDTOs.FabricVariant.KNIT, config.getFabricVariant());
        assertEquals(30.0, config.getRollThresholdScore());
    }

    @Test
    void hasPlmGivesTheServicesBoolean() {
        assertEquals(true, join(service.hasPLMConfigured("C1")));
        assertEquals(false, join(service.hasPLMConfigured("C2")));
    }

    @Test
    void oiAppDefectAnalysisSumsTheFirstLotsDefects() {
        OIAppDefectAnalysisDTOs.OIAppDefectAnalysisResponse response = join(service.getOIAppFabricDefectAnalysis(
                OIAppDefectAnalysisDTOs.OIAppDefectAnalysisRequest.builder().factoryId("F1").selectedFilters(ACME).build()));
        // Only L1 matches Acme, so its stored score is copied.
        assertEquals(18.5, response.getLotInfo().getScore());
        // Counts are merged over both of L1's rolls: Slub 3 in the first, as in the defect
        // analysis test, plus 3 in the second makes 6.
        assertEquals(Map.of("Slub", 6, "Hole", 1, "Stain", 2), response.getCountByDefect());
    }

    @Test
    void operatorWiseReportGroupsRollsByChecker() {
        List<OperatorWiseReportDTOs.OperatorWiseInfo> operators = join(service.getOperatorWiseReport(
                OperatorWiseReportDTOs.OperatorWiseReportRequest.builder().factoryId("F1").build())).getOperators();
        // Operators keep first-seen order; 220.0 and 21 are the sums of actualLength and
        // totalPoints over Asha's two rolls.
        assertEquals("Asha", operators.get(0).getOperator());
        assertEquals(2, operators.get(0).getRollCount());
        assertEquals(220.0, operators.get(0).getInspectedLength());
        assertEquals(21L, operators.get(0).getTotalPoints());
        assertEquals("Ravi", operators.get(1).getOperator());
    }

    @Test
    void limitDefaultsTo500UnlessSetEvenToNull() {
        // An explicit limit(null) stays null, which the stub reads as no limit because the node is
        // not an int.
        assertEquals(500, DetailedLotReportDTOs.DetailedLotReportRequest.builder().build().getLimit());
        assertEquals(500, new DetailedLotReportDTOs.DetailedLotReportRequest().getLimit());
        assertNull(DetailedLotReportDTOs.DetailedLotReportRequest.builder().limit(null).build().getLimit());
        assertEquals(500, DefectAnalysisReportDTOs.DefectAnalysisReportRequest.builder().build().getLimit());
        assertEquals(500, new DefectAnalysisReportDTOs.DefectAnalysisReportRequest().getLimit());
        assertNull(DefectAnalysisReportDTOs.DefectAnalysisReportRequest.builder().limit(null).build().getLimit());
        assertEquals(500, SummaryLotReportDTOs.LotSummaryReportRequest.builder().build().getLimit());
        assertEquals(500, new SummaryLotReportDTOs.LotSummaryReportRequest().getLimit());
    }

    @Test
    void anIdTheServiceDoesNotHoldResolvesToNull() {
        // An absent id gives a missing node that the server sends as JSON null, so the stage
        // completes with null rather than failing.
        assertNull(join(service.getFabricInspectionConfig("unknown")));
        assertNull(join(service.hasPLMConfigured("unknown")));
    }

    @Test
    void aReplyFieldTheConfigDoesNotDeclareFailsTheStage() {
        // C3 in the data set carries legacyField, which FabricInspectionConfig does not declare.
        CompletionException failure = assertThrows(CompletionException.class, () -> join(service.getFabricInspectionConfig("C3")));
        // The exact class must match, so a subclass as the cause would fail.
        assertEquals(IllegalArgumentException.class, failure.getCause().getClass());
    }
}
