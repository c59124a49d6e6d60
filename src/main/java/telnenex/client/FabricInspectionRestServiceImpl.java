/*
 * Implements the fabric inspection client on top of Play's WSClient. Every call builds a URL from
 * the configured service base plus a fixed path. It then sends either a POST with the request
 * turned into JSON or a GET with an id in the path, and maps the JSON reply onto the expected type
 * with a fresh Jackson ObjectMapper. No state is kept between calls besides the injected client,
 * and the base URL is read from configuration on each request.
 */
package telnenex.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import telnenex.client.dtos.DefectAnalysisReportDTOs;
import telnenex.client.dtos.DetailedLotReportDTOs;
import telnenex.client.dtos.FilterReportDTOs;
import telnenex.client.dtos.OIAppDefectAnalysisDTOs;
import telnenex.client.dtos.OperatorWiseReportDTOs;
import telnenex.client.dtos.SummaryLotReportDTOs;
import telnenex.dtos.FabricInspectionDTOs;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

/**
 * Singleton scope gives one shared instance, whose only instance field is the injected final
 * WSClient.
 */
@Singleton
class FabricInspectionRestServiceImpl implements FabricInspectionRestService {
    private final WSClient wsClient;
    /**
     * Each path is appended as is to the base URL from serviceUrl(), which adds or removes no
     * separator, so a configured base ending in a slash would produce a double slash.
     */
    private static final String FILTERS = "/ext/v1/report/filters";
    private static final String LOT_LISTING = "/ext/v1/report/lot/listing";
    private static final String LOT_DETAILS = "/ext/v1/report/lot/details";
    private static final String FABRIC_DEFECT_ANALYSIS = "/ext/v1/report/fabric/defectAnalysis";
    /**
     * The %s in this path and in HAS_PLM is filled by String.format with the id inserted
     * unencoded; a null id becomes the text null, giving /ext/v1/fi/config/null.
     */
    private static final String FI_CONFIG = "/ext/v1/fi/config/%s";
    private static final String HAS_PLM = "/ext/v1/fi/hasPlm/%s";
    private static final String OI_APP_FABRIC_DEFECT_ANALYSIS = "/ext/v1/oiApp/fabric/defectAnalysis";
    private static final String OPERATOR_WISE_REPORT = "/ext/v1/roll/getCheckerReport";

    @Inject
    public FabricInspectionRestServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }

    @Override
    public CompletionStage<FilterReportDTOs.FiltersResponse> getFilters(FilterReportDTOs.FiltersRequest request) {
        // Json.toJson serializes the request through its public getters. thenApply runs after the
        // reply arrives and asJson parses the body, so a body that is not JSON fails the returned
        // stage rather than throwing here.
        return this.wsClient.url(this.serviceUrl() + FILTERS).post(Json.toJson(request)).thenApply(response -> new ObjectMapper().convertValue(response.asJson(), FilterReportDTOs.FiltersResponse.class));
    }

    @Override
    public CompletionStage<SummaryLotReportDTOs.LotSummaryReportResponse> getLotSummaryReport(SummaryLotReportDTOs.LotSummaryReportRequest request) {
        return this.wsClient.url(this.serviceUrl() + LOT_LISTING).post(Json.toJson(request)).thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SummaryLotReportDTOs.LotSummaryReportResponse.class));
    }

    @Override
    public CompletionStage<DetailedLotReportDTOs.DetailedLotReportResponse> getLotDetailedReport(DetailedLotReportDTOs.DetailedLotReportRequest request) {
        return this.wsClient.url(this.serviceUrl() + LOT_DETAILS).post(Json.toJson(request)).thenApply(response -> new ObjectMapper().convertValue(response.asJson(), DetailedLotReportDTOs.DetailedLotReportResponse.class));
    }

    @Override
    public CompletionStage<DefectAnalysisReportDTOs.DefectAnalysisReportResponse> getFabricDefectAnalysisReport(DefectAnalysisReportDTOs.DefectAnalysisReportRequest request) {
        return this.wsClient.url(this.serviceUrl() + FABRIC_DEFECT_ANALYSIS).post(Json.toJson(request)).thenApply(response -> new ObjectMapper().convertValue(response.asJson(), DefectAnalysisReportDTOs.DefectAnalysisReportResponse.class));
    }

    @Override
    public CompletionStage<FabricInspectionDTOs.FabricInspectionConfig> getFabricInspectionConfig(String configId) {
        // The id travels in the path, so this is a GET with no body.
        return this.wsClient.url(this.serviceUrl() + String.format(FI_CONFIG, configId)).get().thenApply(response -> new ObjectMapper().convertValue(response.asJson(), FabricInspectionDTOs.FabricInspectionConfig.class));
    }

    @Override
    public CompletionStage<Boolean> hasPLMConfigured(String id) {
        // The reply body is expected to be a bare JSON boolean; convertValue maps true or false to
        // the Boolean and maps a JSON null to null.
        return this.wsClient.url(this.serviceUrl() + String.format(HAS_PLM, id)).get().thenApply(response -> new ObjectMapper().convertValue(response.asJson(), Boolean.class));
    }

    @Override
    public CompletionStage<OIAppDefectAnalysisDTOs.OIAppDefectAnalysisResponse> getOIAppFabricDefectAnalysis(OIAppDefectAnalysisDTOs.OIAppDefectAnalysisRequest request) {
        return this.wsClient.url(this.serviceUrl() + OI_APP_FABRIC_DEFECT_ANALYSIS).post(Json.toJson(request)).thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OIAppDefectAnalysisDTOs.OIAppDefectAnalysisResponse.class));
    }

    @Override
    public CompletionStage<OperatorWiseReportDTOs.OperatorWiseReportResponse> getOperatorWiseReport(OperatorWiseReportDTOs.OperatorWiseReportRequest request) {
        return this.wsClient.url(this.serviceUrl() + OPERATOR_WISE_REPORT).post(Json.toJson(request)).thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OperatorWiseReportDTOs.OperatorWiseReportResponse.class));
    }

    /**
     * Looks the base URL up on every call without caching it, so each request uses whatever the
     * configuration returns at that moment.
     */
    private String serviceUrl() {
        return Configurations.getString("n-fabric-inspection-service-url");
    }
}
