/*
 * A plain stand-in for the remote fabric-inspection service, which cannot be had here. It listens
 * on loopback only (port from the first argument, default 9100) and computes every answer from the
 * request and the data set in stubs/fabric-inspection-data.json.
 */
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public class FabricInspectionStub {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** The lot field that each FilterType filters on. */
    private static final Map<String, String> FIELDS = Map.of("BUYER", "buyer", "PO", "po", "STYLE", "style", "FABRIC_TYPE", "fabricType");
    private static final List<String> TYPES = List.of("BUYER", "PO", "STYLE", "FABRIC_TYPE");

    private final JsonNode data;

    private FabricInspectionStub(JsonNode data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        start(port);
        System.out.println("fabric-inspection stand-in listening on 127.0.0.1:" + port);
    }

    /** Starts the stand-in on the given loopback port (0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        FabricInspectionStub stub = new FabricInspectionStub(MAPPER.readTree(new File("stubs/fabric-inspection-data.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route(server, "/ext/v1/report/filters", (request, id) -> stub.filters(request));
        route(server, "/ext/v1/report/lot/listing", (request, id) -> stub.report(request, false));
        route(server, "/ext/v1/report/lot/details", (request, id) -> stub.report(request, true)
                .set("config", stub.data.path("configs").path(stub.factory(request).path("configId").asText())));
        route(server, "/ext/v1/report/fabric/defectAnalysis", (request, id) -> stub.defectAnalysis(request));
        route(server, "/ext/v1/fi/config/", (request, id) -> stub.data.path("configs").path(id));
        route(server, "/ext/v1/fi/hasPlm/", (request, id) -> stub.data.path("hasPlm").path(id));
        route(server, "/ext/v1/oiApp/fabric/defectAnalysis", (request, id) -> stub.oiAppDefectAnalysis(request));
        route(server, "/ext/v1/roll/getCheckerReport", (request, id) -> stub.checkerReport(request));
        server.start();
        return server;
    }

    /**
     * Answers a path with JSON computed from the request body and the path's last segment; a value
     * the data set lacks is sent as JSON null.
     */
    private static void route(HttpServer server, String path, BiFunction<JsonNode, String, JsonNode> answer) {
        server.createContext(path, exchange -> {
            String id = exchange.getRequestURI().getPath().substring(path.length());
            JsonNode reply = answer.apply(MAPPER.readTree(exchange.getRequestBody()), id);
            byte[] body = MAPPER.writeValueAsBytes(reply.isMissingNode() ? NullNode.getInstance() : reply);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    private JsonNode factory(JsonNode request) {
        return this.data.path("factories").path(request.path("factoryId").asText());
    }

    /** The factory's lots whose field, for every selected filter, is among that filter's values. */
    private List<JsonNode> matchingLots(JsonNode request) {
        List<JsonNode> lots = new ArrayList<>();
        for (JsonNode lot : this.factory(request).path("lots")) {
            boolean matches = true;
            for (JsonNode filter : request.path("selectedFilters")) {
                String value = lot.path(FIELDS.get(filter.path("type").asText())).asText();
                matches &= MAPPER.convertValue(filter.path("values"), List.class).contains(value);
            }
            if (matches) {
                lots.add(lot);
            }
        }
        return lots;
    }

    private static <T> List<T> limited(List<T> items, JsonNode request) {
        JsonNode limit = request.path("limit");
        return limit.isInt() && limit.asInt() < items.size() ? items.subList(0, limit.asInt()) : items;
    }

    /** For each filter type, a Filter with the distinct values of its field among the lots. */
    private static ArrayNode filterValues(Iterable<JsonNode> lots, Iterable<JsonNode> types) {
        ArrayNode filters = MAPPER.createArrayNode();
        for (JsonNode type : types) {
            Set<String> values = new LinkedHashSet<>();
            lots.forEach(lot -> values.add(lot.path(FIELDS.get(type.asText())).asText()));
            filters.add(MAPPER.createObjectNode().put("type", type.asText()).set("values", MAPPER.valueToTree(values)));
        }
        return filters;
    }

    private ArrayNode supportedFilters(JsonNode request) {
        return filterValues(this.factory(request).path("lots"), MAPPER.valueToTree(TYPES));
    }

    private JsonNode filters(JsonNode request) {
        return MAPPER.createObjectNode().set("orderFields", filterValues(this.matchingLots(request), request.path("filterKeys")));
    }

    /** The matching lots, at most limit, with or without their rolls. */
    private ObjectNode report(JsonNode request, boolean withRolls) {
        ArrayNode lots = MAPPER.createArrayNode();
        for (JsonNode lot : limited(this.matchingLots(request), request)) {
            ObjectNode copy = lot.deepCopy();
            if (!withRolls) {
                copy.remove("rollDetailsList");
            }
            lots.add(copy);
        }
        ObjectNode reply = MAPPER.createObjectNode();
        reply.set("lots", lots);
        reply.set("selectedFilters", request.path("selectedFilters"));
        reply.set("supportedFilters", this.supportedFilters(request));
        return reply;
    }

    /** One DefectInfo per roll of the matching lots, at most limit. */
    private JsonNode defectAnalysis(JsonNode request) {
        List<JsonNode> defects = new ArrayList<>();
        for (JsonNode lot : this.matchingLots(request)) {
            for (JsonNode roll : lot.path("rollDetailsList")) {
                ObjectNode info = MAPPER.createObjectNode();
                for (String field : List.of("buyer", "plm", "po", "style", "fabricType", "color", "erp", "lotNo")) {
                    info.set(field, lot.get(field));
                }
                info.set("rollNo", roll.get("rollNo"));
                info.set("shade", roll.get("shade"));
                ArrayNode pairs = info.putArray("defectDetailsAndFpzPointsAndCounts");
                for (JsonNode defect : roll.path("fabricDefectByLevelInfoList")) {
                    ObjectNode pair = pairs.addObject();
                    pair.putObject("defectDetails").set("defectName", defect.get("defectName"));
                    pair.putObject("fpzPointsAndCount").put("count", count(defect)).set("points", defect.get("totalDefectPoints"));
                }
                defects.add(info);
            }
        }
        ObjectNode reply = MAPPER.createObjectNode();
        reply.set("defects", MAPPER.valueToTree(limited(defects, request)));
        reply.set("selectedFilters", request.path("selectedFilters"));
        reply.set("supportedFilters", this.supportedFilters(request));
        return reply;
    }

    private static int count(JsonNode defect) {
        int count = 0;
        for (JsonNode levelCount : defect.path("defectCountByLevel")) {
            count += levelCount.asInt();
        }
        return count;
    }

    /** The first matching lot's info and its defect counts summed over its rolls. */
    private JsonNode oiAppDefectAnalysis(JsonNode request) {
        ObjectNode reply = MAPPER.createObjectNode();
        List<JsonNode> lots = this.matchingLots(request);
        Map<String, Integer> countByDefect = new LinkedHashMap<>();
        if (!lots.isEmpty()) {
            JsonNode lot = lots.get(0);
            ObjectNode lotInfo = reply.putObject("lotInfo");
            for (String field : List.of("buyer", "po", "style", "fabricType", "score")) {
                lotInfo.set(field, lot.get(field));
            }
            for (JsonNode roll : lot.path("rollDetailsList")) {
                for (JsonNode defect : roll.path("fabricDefectByLevelInfoList")) {
                    countByDefect.merge(defect.path("defectName").asText(), count(defect), Integer::sum);
                }
            }
        }
        reply.set("supportedFilters", this.supportedFilters(request));
        reply.set("countByDefect", MAPPER.valueToTree(countByDefect));
        return reply;
    }

    /** The rolls of the matching lots grouped by operator. */
    private JsonNode checkerReport(JsonNode request) {
        Map<String, ObjectNode> byOperator = new LinkedHashMap<>();
        for (JsonNode lot : this.matchingLots(request)) {
            for (JsonNode roll : lot.path("rollDetailsList")) {
                String operator = roll.path("operator").asText();
                ObjectNode info = byOperator.computeIfAbsent(operator, name -> MAPPER.createObjectNode()
                        .put("operator", name).put("rollCount", 0).put("inspectedLength", 0.0).put("totalPoints", 0L));
                info.put("rollCount", info.get("rollCount").asInt() + 1);
                info.put("inspectedLength", info.get("inspectedLength").asDouble() + roll.path("actualLength").asDouble());
                info.put("totalPoints", info.get("totalPoints").asLong() + roll.path("totalPoints").asLong());
            }
        }
        return MAPPER.createObjectNode().set("operators", MAPPER.valueToTree(byOperator.values()));
    }
}
