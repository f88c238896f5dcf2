/*
 * Stand-in for the salon's ClientWebService.asmx, which can't be had here. It answers every
 * operation that WebService calls over SOAP 1.1, from the seeded data in salon-data.json, keeps what
 * the calls store (customers, passwords, device tokens, branches, appointments, check-ins) in
 * memory, and serves the placeholder pictures that its image URLs name. Staff actions:
 * GET /staff/call?UserID=N calls a checked-in customer to the service area, and
 * GET /staff/clock?at=2026-12-18T10:00 sets the service's clock.
 */
package salonservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

public class SalonService implements HttpHandler {
    public static final String PATH = "/software/ClientWebService.asmx";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static SalonService running;

    final HttpServer server;
    final JSONObject data;
    final List<JSONObject> appointments = new ArrayList<>();
    final List<JSONObject> checkins = new ArrayList<>();
    private Duration clockOffset = Duration.ZERO;

    SalonService(int port, String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Starts the service once in this class loader, on a free port, and points the app's
     * WebService at it through the system property salon.service.url.
     */
    public static synchronized SalonService start() throws Exception {
        if (running == null) {
            running = new SalonService(0, System.getProperty("salon.data", "stubs/salonservice/salon-data.json"));
        }
        System.setProperty("salon.service.url", running.url());
        return running;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("salon.port", "8090"));
        SalonService service = new SalonService(port, System.getProperty("salon.data", "stubs/salonservice/salon-data.json"));
        System.out.println("Salon service stand-in at " + service.url());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String url() {
        return base() + PATH;
    }

    public synchronized LocalDateTime now() {
        return LocalDateTime.now().plus(clockOffset);
    }

    public synchronized void setClock(LocalDateTime at) {
        clockOffset = Duration.between(LocalDateTime.now(), at);
    }

    /** The staff's call of a checked-in customer to the service area. */
    public synchronized boolean callToServiceRoom(String userId) {
        JSONObject checkin = todaysCheckin(userId);
        if (checkin == null) return false;
        put(checkin, "Called", true);
        return true;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        try {
            if (path.startsWith("/images/")) {
                reply(exchange, 200, "image/png", picture(path));
            } else if (path.equals("/staff/call")) {
                boolean called = callToServiceRoom(query.get("UserID"));
                reply(exchange, called ? 200 : 404, "text/plain", (called ? "called" : "not checked in").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/staff/clock")) {
                setClock(LocalDateTime.parse(query.get("at")));
                reply(exchange, 200, "text/plain", now().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(PATH) && exchange.getRequestMethod().equals("POST")) {
                soap(exchange);
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(String.valueOf(e)) + "</faultstring></soap:Fault>"));
        }
    }

    private void soap(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = child(factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement(), "Body");
        Element operation = child(body, null);
        Map<String, String> params = new HashMap<>();
        for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                boolean nil = "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
                params.put(e.getLocalName(), nil ? null : e.getTextContent());
            }
        }
        String op = operation.getLocalName();
        String result = answer(op, params);
        reply(exchange, 200, "text/xml; charset=utf-8", envelope("<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>"
                + escape(result) + "</" + op + "Result></" + op + "Response>"));
    }

    /** One operation's reply: a plain message or a JSON array as text. */
    synchronized String answer(String op, Map<String, String> p) throws Exception {
        switch (op) {
            case "CheckUserExsit": return checkUser(p.get("MobileNo"));
            case "CreateLoogin": return signIn(p.get("MobileNo"), p.get("Password"), p.get("DeviceTocken"), p.get("BranchId"));
            case "ChangePassword": return changePassword(p.get("UserID"), p.get("Password"));
            case "CreateCustomer": return createCustomer(p);
            case "Package": return list(p.get("Location"), "packages", "Invalid UserName or Password.", "Title", "price");
            case "Rawards": return list(p.get("Loaction"), "rewards", "Invalid UserName or Password.", "LoyaltyPointTitle", "Point", "Price");
            case "Coupen": return coupons(p.get("Loaction"));
            case "ServiceHead": return heads(p.get("Location"), "serviceHeads", "No Service Found", "ServiceHeadID", "ServiceHead");
            case "ServiceDetails": return items(p.get("Loaction"), "serviceHeads", "ServiceHeadID", p.get("ServiceHeadID"), "services",
                    "No Service Found", "ServiceID", "ServiceName");
            case "Product": return heads(p.get("Location"), "productCategories", "Invalid UserName or Password.", "CategoryMasterId", "CategoryName");
            case "ProductDetails": return items(p.get("Location"), "productCategories", "CategoryMasterId", p.get("ServiceHeadID"), "products",
                    "No Product Found", "ProductID", "ProductName");
            case "Location": return branchesAsLocations(p.get("Loaction"));
            case "SelectService": return services(p.get("Location"));
            case "SelectBranch": return branches(p.get("Location"));
            case "SelectEmployee": return employees(p.get("BranchID"), p.get("Service"));
            case "SelectTime": return times(p.get("date"), p.get("EmployeeID"));
            case "MakeAppointment": return book(p);
            case "CheckAppinment": return checkAppointment(p.get("UserID"), p.get("Latitude"), p.get("Longitude"));
            case "CheckServiceRoom": return serviceRoom(p.get("UserID"));
            case "insetwithotappinmnet": return walkIn(p.get("UserID"), p.get("BranchID"), p.get("Service"), p.get("EmployeeID"));
            case "insetwithappinmnet": return checkInAppointment(p.get("UserID"), p.get("BranchID"), p.get("CustomerAppointmentID"));
            default: throw new IllegalArgumentException("Unknown operation " + op);
        }
    }

    // Customers

    private JSONObject customer(String key, String value) throws JSONException {
        JSONArray customers = data.getJSONArray("customers");
        for (int i = 0; value != null && i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (value.equalsIgnoreCase(c.getString(key)) || key.equals("MobileNo") && value.equalsIgnoreCase(c.getString("Email"))) {
                return c;
            }
        }
        return null;
    }

    private static JSONArray customerRow(JSONObject c) throws JSONException {
        return new JSONArray().put(new JSONObject().put("CustomerID", c.getString("CustomerID"))
                .put("FirstName", c.getString("FirstName")).put("LastName", c.getString("LastName")));
    }

    private String checkUser(String mobileNo) throws JSONException {
        if (mobileNo == null || mobileNo.trim().isEmpty()) return "Invalid Login";
        JSONObject c = customer("MobileNo", mobileNo.trim());
        JSONObject row = new JSONObject();
        if (c == null) {
            row.put("Result", "Create Account").put("Name", "").put("CustomerID", "0").put("count", "0");
        } else {
            row.put("Result", c.getString("Password").isEmpty() ? "No" : "Yes")
                    .put("Name", c.getString("FirstName") + " " + c.getString("LastName"))
                    .put("CustomerID", c.getString("CustomerID"))
                    .put("count", c.getString("BranchID").isEmpty() ? "0" : "1");
        }
        return new JSONArray().put(row).toString();
    }

    private String signIn(String mobileNo, String password, String token, String branchId) throws JSONException {
        JSONObject c = customer("MobileNo", mobileNo == null ? null : mobileNo.trim());
        if (c == null || password == null || c.getString("Password").isEmpty() || !c.getString("Password").equals(password)) {
            return "Invalid Login";
        }
        c.put("DeviceTocken", token == null ? JSONObject.NULL : token);
        if (branchId != null && !branchId.equals("0") && branch(branchId) != null) c.put("BranchID", branchId);
        return customerRow(c).toString();
    }

    private String changePassword(String userId, String password) throws JSONException {
        JSONObject c = customer("CustomerID", userId);
        if (c == null || password == null || password.isEmpty()) return "Invalid Login";
        c.put("Password", password);
        return customerRow(c).toString();
    }

    private String createCustomer(Map<String, String> p) throws JSONException {
        for (String field : new String[]{"FirstName", "LastName", "Email", "CellNumber", "Password"}) {
            if (p.get(field) == null || p.get(field).trim().isEmpty()) return "Please fill " + field;
        }
        if (customer("MobileNo", p.get("CellNumber").trim()) != null || customer("MobileNo", p.get("Email").trim()) != null) {
            return "Customer Already Exist";
        }
        JSONArray customers = data.getJSONArray("customers");
        JSONObject c = new JSONObject().put("CustomerID", String.valueOf(customers.length() + 1))
                .put("FirstName", p.get("FirstName").trim()).put("LastName", p.get("LastName").trim())
                .put("MobileNo", p.get("CellNumber").trim()).put("Email", p.get("Email").trim())
                .put("Password", p.get("Password")).put("BranchID", "")
                .put("DeviceTocken", p.get("DeviceTocken") == null ? JSONObject.NULL : p.get("DeviceTocken"));
        customers.put(c);
        return customerRow(c).toString();
    }

    /** What the service stores of a customer, for the staff and the tests. */
    public synchronized JSONObject customerByMobile(String mobileNo) throws JSONException {
        return customer("MobileNo", mobileNo);
    }

    // Catalogue

    private JSONObject location(String code) throws JSONException {
        JSONObject locations = data.getJSONObject("locations");
        return code != null && locations.has(code) ? locations.getJSONObject(code) : null;
    }

    private String image(JSONObject row) throws JSONException {
        return base() + "/images/" + row.getString("Image") + ".png";
    }

    private String list(String code, String kind, String refusal, String... keys) throws JSONException {
        JSONObject location = location(code);
        if (location == null || location.getJSONArray(kind).length() == 0) return refusal;
        JSONArray rows = location.getJSONArray(kind), out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject();
            for (String key : keys) row.put(key, rows.getJSONObject(i).getString(key));
            out.put(row);
        }
        return out.toString();
    }

    private String coupons(String code) throws JSONException {
        String rows = list(code, "coupons", "No Copen Found", "Description", "CurrencyDiscount", "PercentDiscount", "Expires", "Code");
        if (!rows.startsWith("[")) return rows;
        JSONArray out = new JSONArray(rows);
        for (int i = 0; i < out.length(); i++) out.getJSONObject(i).put("Location", code);
        return out.toString();
    }

    private String heads(String code, String kind, String refusal, String idKey, String nameKey) throws JSONException {
        JSONObject location = location(code);
        if (location == null || location.getJSONArray(kind).length() == 0) return refusal;
        JSONArray rows = location.getJSONArray(kind), out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            out.put(new JSONObject().put(nameKey, row.getString(nameKey)).put("Imageurlservices", image(row)).put(idKey, row.getString(idKey)));
        }
        return out.toString();
    }

    private String items(String code, String kind, String idKey, String id, String itemKind, String refusal, String itemId, String itemName)
            throws JSONException {
        JSONObject location = location(code);
        JSONArray heads = location == null ? new JSONArray() : location.getJSONArray(kind);
        for (int i = 0; i < heads.length(); i++) {
            JSONObject head = heads.getJSONObject(i);
            if (!head.getString(idKey).equals(id) || head.getJSONArray(itemKind).length() == 0) continue;
            JSONArray rows = head.getJSONArray(itemKind), out = new JSONArray();
            for (int j = 0; j < rows.length(); j++) {
                JSONObject row = rows.getJSONObject(j);
                out.put(new JSONObject().put(itemName, row.getString(itemName)).put("Description", row.getString("Description"))
                        .put("Price", row.getString("Price")).put("Imageurl", image(row)).put(itemId, row.getString(itemId)));
            }
            return out.toString();
        }
        return refusal;
    }

    // Branches, employees and appointments

    private JSONObject branch(String branchId) throws JSONException {
        JSONObject locations = data.getJSONObject("locations");
        for (String code : toList(locations.names())) {
            JSONArray branches = locations.getJSONObject(code).getJSONArray("branches");
            for (int i = 0; i < branches.length(); i++) {
                if (branches.getJSONObject(i).getString("BranchID").equals(branchId)) return branches.getJSONObject(i);
            }
        }
        return null;
    }

    private static List<String> toList(JSONArray array) throws JSONException {
        List<String> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) out.add(array.getString(i));
        return out;
    }

    private String branchesAsLocations(String code) throws JSONException {
        JSONObject location = location(code);
        if (location == null) return "No Location Found";
        JSONArray branches = location.getJSONArray("branches"), out = new JSONArray();
        for (int i = 0; i < branches.length(); i++) {
            JSONObject b = branches.getJSONObject(i);
            out.put(new JSONObject().put("Heading", b.getString("BranchName")).put("Content", b.getString("Address"))
                    .put("Latitude", b.getString("Latitude")).put("Longitude", b.getString("Longitude")));
        }
        return out.toString();
    }

    private String branches(String code) throws JSONException {
        JSONObject location = location(code);
        JSONArray branches = location == null ? new JSONArray() : location.getJSONArray("branches"), out = new JSONArray();
        for (int i = 0; i < branches.length(); i++) {
            JSONObject b = branches.getJSONObject(i);
            out.put(new JSONObject().put("BranchName", b.getString("BranchName")).put("BranchID", b.getString("BranchID")));
        }
        return out.toString();
    }

    private String services(String code) throws JSONException {
        JSONObject location = location(code);
        if (location == null) return "Invalid Appointment";
        JSONArray heads = location.getJSONArray("serviceHeads"), out = new JSONArray();
        for (int i = 0; i < heads.length(); i++) {
            JSONArray services = heads.getJSONObject(i).getJSONArray("services");
            for (int j = 0; j < services.length(); j++) {
                JSONObject s = services.getJSONObject(j);
                out.put(new JSONObject().put("Description", s.getString("ServiceName")).put("ServiceMasterID", s.getString("ServiceID")));
            }
        }
        return out.length() == 0 ? "Invalid Appointment" : out.toString();
    }

    /** Employees of the branch who give every chosen service (names joined by "," or "+"). */
    private List<JSONObject> staff(String branchId, String service) throws JSONException {
        List<String> wanted = service == null || service.trim().isEmpty() ? new ArrayList<String>() : Arrays.asList(service.split("[,+]"));
        JSONArray employees = data.getJSONArray("employees");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < employees.length(); i++) {
            JSONObject e = employees.getJSONObject(i);
            if (e.getString("BranchID").equals(branchId) && toList(e.getJSONArray("Services")).containsAll(wanted)) out.add(e);
        }
        return out;
    }

    private boolean worksAt(String branchId, String employeeId) throws JSONException {
        for (JSONObject e : staff(branchId, null)) if (e.getString("EmployeeID").equals(employeeId)) return true;
        return false;
    }

    private String employees(String branchId, String service) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject e : staff(branchId, service)) {
            out.put(new JSONObject().put("CustomerName", e.getString("CustomerName")).put("EmployeeID", e.getString("EmployeeID")));
        }
        return out.toString();
    }

    /** The employee's free slots on the day, later than now on today; Sunday has none. */
    private List<String> freeSlots(LocalDate day, String employeeId) throws JSONException {
        List<String> slots = new ArrayList<>();
        JSONObject hours = data.getJSONObject("hours");
        LocalDateTime now = now();
        for (LocalTime t = LocalTime.parse(hours.getString("open")); t.isBefore(LocalTime.parse(hours.getString("close")));
             t = t.plusMinutes(hours.getInt("slotMinutes"))) {
            if (day.isBefore(now.toLocalDate()) || day.equals(now.toLocalDate()) && !t.isAfter(now.toLocalTime())) continue;
            if (appointment(employeeId, day, t) == null) slots.add(t.format(SLOT));
            if (t.plusMinutes(hours.getInt("slotMinutes")).isBefore(t)) break;
        }
        return slots;
    }

    private JSONObject appointment(String employeeId, LocalDate day, LocalTime time) throws JSONException {
        for (JSONObject a : appointments) {
            if (a.getString("EmployeeID").equals(employeeId) && a.getString("Date").equals(day.format(DAY))
                    && a.getString("Time").equals(time.format(SLOT))) return a;
        }
        return null;
    }

    private String times(String date, String employeeId) throws JSONException {
        JSONArray out = new JSONArray();
        LocalDate day;
        try {
            day = LocalDate.parse(date, DAY);
        } catch (Exception e) {
            return out.toString();
        }
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return out.put(new JSONObject().put("CountryName", "Service not available on sunday")).toString();
        }
        for (String slot : freeSlots(day, employeeId)) out.put(new JSONObject().put("CountryName", slot));
        return out.toString();
    }

    private String book(Map<String, String> p) throws JSONException {
        JSONObject branch = branch(p.get("getBranch"));
        LocalDate day;
        try {
            day = LocalDate.parse(p.get("Date"), DAY);
        } catch (Exception e) {
            return "Appointment Not Available";
        }
        if (customer("CustomerID", p.get("UserID")) == null || branch == null || !worksAt(p.get("getBranch"), p.get("EMPID"))
                || p.get("getTime") == null || !freeSlots(day, p.get("EMPID")).contains(p.get("getTime"))
                || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return "Appointment Not Available";
        }
        appointments.add(new JSONObject().put("Aid", String.valueOf(appointments.size() + 1)).put("UserID", p.get("UserID"))
                .put("BranchID", p.get("getBranch")).put("EmployeeID", p.get("EMPID")).put("Date", day.format(DAY))
                .put("Time", p.get("getTime")).put("Service", p.get("Service") == null ? "" : p.get("Service"))
                .put("Location", p.get("Location") == null ? "" : p.get("Location")));
        return "Appointment Created Successfully";
    }

    /** Appointments stored for a customer, for the staff and the tests. */
    public synchronized List<JSONObject> appointmentsOf(String userId) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : appointments) if (a.getString("UserID").equals(userId)) out.add(a);
        return out;
    }

    // Check-in

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private boolean near(JSONObject branch, String latitude, String longitude) throws JSONException {
        try {
            return km(Double.parseDouble(latitude), Double.parseDouble(longitude), branch.getDouble("Latitude"), branch.getDouble("Longitude"))
                    <= data.getDouble("nearKm");
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private JSONObject todaysCheckin(String userId) {
        for (JSONObject c : checkins) {
            if (c.optString("UserID").equals(userId) && c.optString("Date").equals(now().toLocalDate().format(DAY))) return c;
        }
        return null;
    }

    private static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject state(String result, String message, String aid, JSONObject branch) throws JSONException {
        return new JSONObject().put("ISButonPress", "Yes").put("Result", result).put("Message", message).put("Aid", aid)
                .put("BranchID", branch == null ? "0" : branch.getString("BranchID"))
                .put("BranchName", branch == null ? "" : branch.getString("BranchName"));
    }

    private String checkAppointment(String userId, String latitude, String longitude) throws JSONException {
        if (customer("CustomerID", userId) == null) return "Invalid Login";
        JSONObject checkin = todaysCheckin(userId);
        if (checkin != null) {
            return new JSONArray().put(state("already checked out", "already checked out", checkin.getString("Aid"), branch(checkin.getString("BranchID")))).toString();
        }
        LocalDateTime now = now();
        for (JSONObject a : appointmentsOf(userId)) {
            if (!a.getString("Date").equals(now.toLocalDate().format(DAY))) continue;
            JSONObject branch = branch(a.getString("BranchID"));
            LocalDateTime at = LocalDateTime.of(now.toLocalDate(), LocalTime.parse(a.getString("Time"), SLOT));
            String message = !near(branch, latitude, longitude) ? "Distance Not Match"
                    : now.isBefore(at.minusMinutes(data.getInt("earlyMinutes"))) ? "Time Not Match"
                    : now.isAfter(at) ? "Time Max" : "Distance Match Time Match";
            return new JSONArray().put(state("Appoinment Found", message, a.getString("Aid"), branch)).toString();
        }
        JSONObject locations = data.getJSONObject("locations");
        for (String code : toList(locations.names())) {
            JSONArray branches = locations.getJSONObject(code).getJSONArray("branches");
            for (int i = 0; i < branches.length(); i++) {
                if (near(branches.getJSONObject(i), latitude, longitude)) {
                    return new JSONArray().put(state("Appoinment Not Found", "Distance Match", "0", branches.getJSONObject(i))).toString();
                }
            }
        }
        return new JSONArray().put(state("Appoinment Not Found", "Appoinment Not Found", "0", null)).toString();
    }

    /** Stores today's check-in once; a repeat is the same check-in. */
    private String checkIn(String userId, String branchId, String service, String employeeId, String aid) throws JSONException {
        if (todaysCheckin(userId) == null) {
            checkins.add(new JSONObject().put("UserID", userId).put("BranchID", branchId).put("Service", service)
                    .put("EmployeeID", employeeId).put("Aid", aid).put("Date", now().toLocalDate().format(DAY)).put("Called", false));
        }
        return "Checked In";
    }

    private String walkIn(String userId, String branchId, String service, String employeeId) throws JSONException {
        if (customer("CustomerID", userId) == null || branch(branchId) == null || service == null
                || service.equals("Select Service") || !("0".equals(employeeId) || worksAt(branchId, employeeId))) {
            return "";
        }
        return checkIn(userId, branchId, service, employeeId, "0");
    }

    private String checkInAppointment(String userId, String branchId, String aid) throws JSONException {
        for (JSONObject a : appointmentsOf(userId)) {
            if (a.getString("Aid").equals(aid) && a.getString("BranchID").equals(branchId)
                    && a.getString("Date").equals(now().toLocalDate().format(DAY))) {
                return checkIn(userId, branchId, a.getString("Service"), a.getString("EmployeeID"), aid);
            }
        }
        return "";
    }

    private String serviceRoom(String userId) {
        JSONObject checkin = todaysCheckin(userId);
        return checkin != null && checkin.optBoolean("Called") ? "Added In Service Room" : "Waiting";
    }

    // HTTP

    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        throw new IllegalArgumentException("no " + localName + " in " + parent.getLocalName());
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
