/*
 * Declares the asynchronous client for a remote fabric inspection service. Each method takes a
 * request object or an id and returns a CompletionStage that completes with the decoded reply.
 * Guice supplies FabricInspectionRestServiceImpl unless another binding is configured.
 */
package telnenex.client;

import com.google.inject.ImplementedBy;

import java.util.concurrent.CompletionStage;

import telnenex.client.dtos.DefectAnalysisReportDTOs;
import telnenex.client.dtos.DetailedLotReportDTOs;
import telnenex.client.dtos.FilterReportDTOs;
import telnenex.client.dtos.OIAppDefectAnalysisDTOs;
import telnenex.client.dtos.OperatorWiseReportDTOs;
import telnenex.client.dtos.SummaryLotReportDTOs;
import telnenex.dtos.FabricInspectionDTOs;

/**
 * Guice treats this annotation as a default binding, so injecting the interface yields the
 * implementation class without a module entry.
 */
@ImplementedBy(FabricInspectionRestServiceImpl.class)
public interface FabricInspectionRestService {
  CompletionStage<FilterReportDTOs.FiltersResponse> getFilters(FilterReportDTOs.FiltersRequest request);

  CompletionStage<SummaryLotReportDTOs.LotSummaryReportResponse> getLotSummaryReport(SummaryLotReportDTOs.LotSummaryReportRequest request);

  CompletionStage<DetailedLotReportDTOs.DetailedLotReportResponse> getLotDetailedReport(DetailedLotReportDTOs.DetailedLotReportRequest request);

  CompletionStage<DefectAnalysisReportDTOs.DefectAnalysisReportResponse> getFabricDefectAnalysisReport(DefectAnalysisReportDTOs.DefectAnalysisReportRequest request);

  /**
   * The id-based lookups take a bare string that the implementation places into the request path,
   * while the other calls send a request body.
   */
  CompletionStage<FabricInspectionDTOs.FabricInspectionConfig> getFabricInspectionConfig(String configId);

  CompletionStage<Boolean> hasPLMConfigured(String id);

  CompletionStage<OIAppDefectAnalysisDTOs.OIAppDefectAnalysisResponse> getOIAppFabricDefectAnalysis(OIAppDefectAnalysisDTOs.OIAppDefectAnalysisRequest request);

  CompletionStage<OperatorWiseReportDTOs.OperatorWiseReportResponse> getOperatorWiseReport(OperatorWiseReportDTOs.OperatorWiseReportRequest request);
}
