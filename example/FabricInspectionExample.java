import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;
import telnenex.client.FabricInspectionRestService;
import telnenex.client.dtos.DefectAnalysisReportDTOs;
import telnenex.client.dtos.DetailedLotReportDTOs;
import telnenex.client.dtos.FilterReportDTOs;
import telnenex.client.dtos.OIAppDefectAnalysisDTOs;
import telnenex.client.dtos.OperatorWiseReportDTOs;
import telnenex.client.dtos.SummaryLotReportDTOs;

/**
 * The library's example, doing a caller's part: it gets the service from a Play application's
 * injector and calls the method named by the first argument with the second, a request as JSON
 * (or the id itself for getFabricInspectionConfig and hasPLMConfigured). It prints the result as
 * JSON and exits 0, or prints why the call failed and exits 1, so that Play's threads never keep it
 * alive.
 */
public class FabricInspectionExample {
    public static void main(String[] args) {
        Application app = new GuiceApplicationBuilder().build();
        FabricInspectionRestService service = app.injector().instanceOf(FabricInspectionRestService.class);
        int status = 1;
        try {
            CompletionStage<?> result = switch (args[0]) {
                case "getFilters" -> service.getFilters(read(args[1], FilterReportDTOs.FiltersRequest.class));
                case "getLotSummaryReport" -> service.getLotSummaryReport(read(args[1], SummaryLotReportDTOs.LotSummaryReportRequest.class));
                case "getLotDetailedReport" -> service.getLotDetailedReport(read(args[1], DetailedLotReportDTOs.DetailedLotReportRequest.class));
                case "getFabricDefectAnalysisReport" -> service.getFabricDefectAnalysisReport(read(args[1], DefectAnalysisReportDTOs.DefectAnalysisReportRequest.class));
                case "getFabricInspectionConfig" -> service.getFabricInspectionConfig(args[1]);
                case "hasPLMConfigured" -> service.hasPLMConfigured(args[1]);
                case "getOIAppFabricDefectAnalysis" -> service.getOIAppFabricDefectAnalysis(read(args[1], OIAppDefectAnalysisDTOs.OIAppDefectAnalysisRequest.class));
                case "getOperatorWiseReport" -> service.getOperatorWiseReport(read(args[1], OperatorWiseReportDTOs.OperatorWiseReportRequest.class));
                default -> throw new IllegalArgumentException("unknown method " + args[0]);
            };
            System.out.println(Json.prettyPrint(Json.toJson(result.toCompletableFuture().join())));
            status = 0;
        } catch (RuntimeException e) {
            System.out.println("failed: " + (e instanceof CompletionException ? e.getCause() : e));
        }
        app.asScala().stop();
        System.exit(status);
    }

    private static <T> T read(String json, Class<T> type) {
        return Json.fromJson(Json.parse(json), type);
    }
}
