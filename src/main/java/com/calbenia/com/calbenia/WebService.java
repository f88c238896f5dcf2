/*
 * Wraps remote SOAP 1.1 operations as static methods that each return the server's reply as plain
 * text. Every method follows the same sequence. It builds a SoapObject named by the caller's
 * MethodName in NAMESPACE and adds one named property per argument. It then wraps that in a
 * .NET-style envelope, posts it to URL with SOAP_ACTION plus MethodName as the action, and reads
 * the response as a single primitive. Calls share no state besides the three static strings, so
 * they are independent and may run in any order. Any failure becomes the fixed text "No Network
 * Found", which callers must check for before parsing a result.
 */
package com.calbenia.com.calbenia;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds only static methods and static configuration. Each call builds its own request, envelope
 * and transport, so nothing is reused from one call to the next.
 */
public class WebService {
    /**
     * Namespace of each request's body element, and also the value SOAP_ACTION is kept equal to.
     * It is not final, so reassigning it changes every later call from any method.
     */
    private static String NAMESPACE = "http://tempuri.org/";
    /**
     * Joined directly with MethodName and no separator is added, so it must already end with the
     * character the server expects before the operation name. For a MethodName of GetPackage the
     * action is this prefix followed by GetPackage.
     */
    private static String SOAP_ACTION = "http://tempuri.org/";
    /**
     * Every method posts to this one endpoint. Only the SOAPAction and the body element tell the
     * operations apart. The system property salon.service.url points it elsewhere.
     */
    private static String URL = System.getProperty("salon.service.url", "https://www.salon-service.example/software/ClientWebService.asmx");

    /**
     * Sends one string parameter named Location to the operation named by MethodName and returns
     * the reply text. The caller picks the operation, so the Java method name fixes only the
     * parameter shape, not which server call runs.
     */
    public static String Package(String location, String MethodName) {

        // Starts null; both the success path and the catch block overwrite it before the return.
        String result=null;
        // The body element takes its name from MethodName, and XML names are case-sensitive. A
        // name the server does not know still gets posted and fails there, and it shows up here
        // only as the fallback string.
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertylocation = new PropertyInfo();
        // The value is matched on the server by this element name, so the string here, not the
        // Java variable name, decides which parameter receives it.
        propertylocation.setName("Location");
        propertylocation.setValue(location);
        propertylocation.setType(String.class);
        request.addProperty(propertylocation);

        // SOAP 1.1 envelope, the version that carries the operation in the SOAPAction header
        // passed to ht.call below.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet mode makes ksoap2 write the body children in the namespace layout that ASP.NET
        // web services read.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // A fresh transport on each call, so no connection object is shared between calls or
        // threads.
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            // Blocking network call: the calling thread waits until the response is parsed or an
            // exception is thrown, and the request is serialized from the envelope at this point.
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            // The cast assumes the operation returns one simple value. A complex reply makes the
            // cast throw ClassCastException, and a null response makes the toString below throw
            // NullPointerException; the catch below handles both.
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The same sentinel covers every failure kind, not only lost connectivity. Callers can
            // tell it from real data only by comparing against this exact text.
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Same single-argument shape as Package, but the value goes out under the element name
     * Loaction.
     */
    public static String Rawards(String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        // Written as Loaction here, while Package, ServiceHead and Product use Location; each
        // method keeps its own spelling, and the server sees exactly this text.
        propertyloaction.setName("Loaction");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            // Same single-primitive assumption as in Package: any other reply shape ends in the
            // fallback string.
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Request shape is the same as Package: one Location string, an operation chosen by
     * MethodName, and the reply returned as text or the fallback string.
     */
    public static String ServiceHead(String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertylocation = new PropertyInfo();
        propertylocation.setName("Location");
        propertylocation.setValue(location);
        propertylocation.setType(String.class);
        request.addProperty(propertylocation);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // New transport on each call, as in the other methods.
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends Location as the only parameter. The variable is named propertyloaction, but the wire
     * name set below is Location, and only the wire name reaches the server.
     */
    public static String Product(String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        propertyloaction.setName("Location");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            // Stack trace goes to standard error only; the caller receives just the sentinel and
            // no exception detail.
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Two-parameter call that writes Loaction and then ServiceHeadID into the body, in the order
     * they are added.
     */
    public static String ServiceDetails(String location, String serviceHeadId, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        propertyloaction.setName("Loaction");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);

        PropertyInfo propertyservice_Head_id = new PropertyInfo();
        propertyservice_Head_id.setName("ServiceHeadID");
        propertyservice_Head_id.setValue(serviceHeadId);
        // Tagged with Integer type while the value stays the caller's String. No parsing or range
        // check happens here, so a value like 12 is serialized as given and a non-numeric one is
        // only rejected, if at all, on the server.
        propertyservice_Head_id.setType(Integer.class);
        request.addProperty(propertyservice_Head_id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);

            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Same two parameters as ServiceDetails except that the first is named Location rather than
     * Loaction; ServiceHeadID is tagged Integer in the same way.
     */
    public static String ProductDetails(String location, String serviceHeadId, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        propertyloaction.setName("Location");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);

        PropertyInfo propertyservice_Head_id = new PropertyInfo();
        propertyservice_Head_id.setName("ServiceHeadID");
        propertyservice_Head_id.setValue(serviceHeadId);
        propertyservice_Head_id.setType(Integer.class);
        request.addProperty(propertyservice_Head_id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            // A reply that is a list or record instead of one value fails this cast and returns
            // the fallback string.
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends the location under Loaction as its only parameter, and the reply is returned
     * unchanged.
     */
    public static String Coupen(String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        propertyloaction.setName("Loaction");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * The Java name Location does not fix the operation: MethodName picks it, and the single value
     * goes out under the element name Loaction.
     */
    public static String Location(String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        propertyloaction.setName("Loaction");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends MobileNo and then LoctionName as two strings. The reply is whatever single value the
     * named operation returns, passed back unparsed.
     */
    public static String CheckUserExsit(String mobileNo, String locationName, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertymobile = new PropertyInfo();
        propertymobile.setName("MobileNo");
        propertymobile.setValue(mobileNo);
        propertymobile.setType(String.class);
        request.addProperty(propertymobile);

        PropertyInfo propertylocations = new PropertyInfo();
        // LoctionName differs from both Location and Loaction used by other methods; the string
        // here is what the server matches.
        propertylocations.setName("LoctionName");
        propertylocations.setValue(locationName);
        propertylocations.setType(String.class);
        request.addProperty(propertylocations);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);


        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends four values in order: MobileNo, Password, DeviceTocken and BranchId. On any failure
     * the caller gets the sentinel rather than the server's reply.
     */
    public static String CreateLoogin(String mobileNo, String password, String deviceToken, String branchId, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertywmobile = new PropertyInfo();
        propertywmobile.setName("MobileNo");
        propertywmobile.setValue(mobileNo);
        propertywmobile.setType(String.class);
        request.addProperty(propertywmobile);

        PropertyInfo propertypassword = new PropertyInfo();
        propertypassword.setName("Password");
        // The password is placed in the body as given, with no hashing or encoding added by this
        // method.
        propertypassword.setValue(password);
        propertypassword.setType(String.class);
        request.addProperty(propertypassword);

        PropertyInfo propertyToken = new PropertyInfo();
        // Wire name is DeviceTocken, the same spelling CreateCustomer uses, and the server matches
        // it exactly.
        propertyToken.setName("DeviceTocken");
        propertyToken.setValue(deviceToken);
        propertyToken.setType(String.class);
        request.addProperty(propertyToken);

        PropertyInfo propertybranchid = new PropertyInfo();
        propertybranchid.setName("BranchId");
        propertybranchid.setValue(branchId);
        // BranchId is tagged Integer while its value is the caller's String, passed through
        // without conversion.
        propertybranchid.setType(Integer.class);
        request.addProperty(propertybranchid);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);


        try {


            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends six strings in order: FirstName, LastName, Email, CellNumber, Password and
     * DeviceTocken. Empty or null arguments are passed through with no checks here, so any
     * validation must happen before the call or on the server.
     */
    public static String CreateCustomer(String firstName, String lastName, String email, String cellNumber, String password, String deviceToken, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyfirstName = new PropertyInfo();
        propertyfirstName.setName("FirstName");
        propertyfirstName.setValue(firstName);
        propertyfirstName.setType(String.class);
        request.addProperty(propertyfirstName);

        PropertyInfo propertylastName = new PropertyInfo();
        propertylastName.setName("LastName");
        propertylastName.setValue(lastName);
        propertylastName.setType(String.class);
        request.addProperty(propertylastName);

        PropertyInfo propertyemail = new PropertyInfo();
        propertyemail.setName("Email");
        propertyemail.setValue(email);
        propertyemail.setType(String.class);
        request.addProperty(propertyemail);

        PropertyInfo propertycel = new PropertyInfo();
        propertycel.setName("CellNumber");
        propertycel.setValue(cellNumber);
        propertycel.setType(String.class);
        request.addProperty(propertycel);

        PropertyInfo propertypass = new PropertyInfo();
        propertypass.setName("Password");
        propertypass.setValue(password);
        propertypass.setType(String.class);
        request.addProperty(propertypass);

        PropertyInfo propertytoken = new PropertyInfo();
        propertytoken.setName("DeviceTocken");
        propertytoken.setValue(deviceToken);
        propertytoken.setType(String.class);
        request.addProperty(propertytoken);
        // The envelope is built only after all six properties are on the request, so the body
        // carries every field.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);


        try {


            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends UserID, tagged Integer, and then Password as a string. A failed change and a network
     * failure both look the same to the caller if the server call throws.
     */
    public static String ChangePassword(String userId, String password, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyuser = new PropertyInfo();
        propertyuser.setName("UserID");
        propertyuser.setValue(userId);
        // The Integer tag only labels the element; userId is still the caller's String value.
        propertyuser.setType(Integer.class);
        request.addProperty(propertyuser);

        PropertyInfo propertypassword = new PropertyInfo();
        propertypassword.setName("Password");
        propertypassword.setValue(password);
        propertypassword.setType(String.class);
        request.addProperty(propertypassword);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);


        try {


            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();

        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Single Location parameter, written with that spelling, sent to whichever operation
     * MethodName names.
     */
    public static String SelectService(String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        propertyloaction.setName("Location");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Same shape as SelectService: one Location string in, one primitive reply out, or the
     * sentinel on failure.
     */
    public static String SelectBranch(String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyloaction = new PropertyInfo();
        propertyloaction.setName("Location");
        propertyloaction.setValue(location);
        propertyloaction.setType(String.class);
        request.addProperty(propertyloaction);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends time1, date, selectdate and EmployeeID in that order. The first three wire names are
     * lower-case, and since XML names are case-sensitive, Time1 or Date would not match them.
     */
    public static String SelectTime(String time1, String date, String selectdate, String EmployeeID, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertytime = new PropertyInfo();
        propertytime.setName("time1");
        propertytime.setValue(time1);
        propertytime.setType(String.class);
        request.addProperty(propertytime);

        PropertyInfo propertydate = new PropertyInfo();
        propertydate.setName("date");
        propertydate.setValue(date);
        propertydate.setType(String.class);
        request.addProperty(propertydate);

        PropertyInfo propertyselect = new PropertyInfo();
        propertyselect.setName("selectdate");
        propertyselect.setValue(selectdate);
        // Date values are sent as plain strings in whatever format the caller built; nothing here
        // checks or reformats them.
        propertyselect.setType(String.class);
        request.addProperty(propertyselect);

        PropertyInfo propertyemployee = new PropertyInfo();
        propertyemployee.setName("EmployeeID");
        propertyemployee.setValue(EmployeeID);
        // EmployeeID is the only parameter here tagged Integer.
        propertyemployee.setType(Integer.class);
        request.addProperty(propertyemployee);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends Date as a string and BranchID tagged Integer. The capitalized Date here is a different
     * element name from the lower-case date in SelectTime.
     */
    public static String SelectEmployeeCheckin(String date, String branchId, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertydate = new PropertyInfo();
        propertydate.setName("Date");
        propertydate.setValue(date);
        propertydate.setType(String.class);
        request.addProperty(propertydate);

        PropertyInfo propertybranch = new PropertyInfo();
        propertybranch.setName("BranchID");
        propertybranch.setValue(branchId);
        propertybranch.setType(Integer.class);
        request.addProperty(propertybranch);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends Date, BranchID and Service. It extends SelectEmployeeCheckin's two parameters with a
     * third string.
     */
    public static String SelectEmployee(String date, String branchId, String service, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertydate = new PropertyInfo();
        propertydate.setName("Date");
        propertydate.setValue(date);
        propertydate.setType(String.class);
        request.addProperty(propertydate);

        PropertyInfo propertybranch = new PropertyInfo();
        propertybranch.setName("BranchID");
        propertybranch.setValue(branchId);
        propertybranch.setType(Integer.class);
        request.addProperty(propertybranch);

        PropertyInfo propertyservice = new PropertyInfo();
        propertyservice.setName("Service");
        propertyservice.setValue(service);
        // Service goes out as one string; any list of services must already be packed into it by
        // the caller.
        propertyservice.setType(String.class);
        request.addProperty(propertyservice);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends seven parameters in order: UserID, Service, getBranch, getTime, EMPID, Date and
     * Location. The Java argument names Branch, Time and Employee differ from the wire names, so
     * renaming the arguments leaves the request unchanged, while editing the setName strings
     * changes it.
     */
    public static String MakeAppointment(String userId, String service, String Branch, String Time, String Employee, String date, String location, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyuser = new PropertyInfo();
        propertyuser.setName("UserID");
        propertyuser.setValue(userId);
        propertyuser.setType(Integer.class);
        request.addProperty(propertyuser);

        PropertyInfo propertyservice = new PropertyInfo();
        propertyservice.setName("Service");
        propertyservice.setValue(service);
        propertyservice.setType(String.class);
        request.addProperty(propertyservice);

        PropertyInfo propertybranch = new PropertyInfo();
        // Wire name getBranch, tagged Integer like UserID and EMPID; the value is the caller's
        // String.
        propertybranch.setName("getBranch");
        propertybranch.setValue(Branch);
        propertybranch.setType(Integer.class);
        request.addProperty(propertybranch);

        PropertyInfo propertytime = new PropertyInfo();
        propertytime.setName("getTime");
        propertytime.setValue(Time);
        propertytime.setType(String.class);
        request.addProperty(propertytime);

        PropertyInfo propertyemp = new PropertyInfo();
        // The employee goes out as EMPID, unlike EmployeeID in SelectTime and
        // insetwithotappinmnet.
        propertyemp.setName("EMPID");
        propertyemp.setValue(Employee);
        propertyemp.setType(Integer.class);
        request.addProperty(propertyemp);

        PropertyInfo propertyDAte = new PropertyInfo();
        propertyDAte.setName("Date");
        propertyDAte.setValue(date);
        propertyDAte.setType(String.class);
        request.addProperty(propertyDAte);

        PropertyInfo propertyloction = new PropertyInfo();
        propertyloction.setName("Location");
        propertyloction.setValue(location);
        propertyloction.setType(String.class);
        request.addProperty(propertyloction);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            // Any success text from the server comes back unparsed; the caller must tell it apart
            // from the sentinel.
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends UserID tagged Integer, then Latitude and Longitude as strings. Coordinates keep
     * whatever precision and decimal format the caller produced, such as 12.5, since no numeric
     * conversion happens here.
     */
    public static String CheckAppinment(String userId, String latitude, String longitude, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyuser = new PropertyInfo();
        propertyuser.setName("UserID");
        propertyuser.setValue(userId);
        propertyuser.setType(Integer.class);
        request.addProperty(propertyuser);

        PropertyInfo propertylat = new PropertyInfo();
        propertylat.setName("Latitude");
        propertylat.setValue(latitude);
        propertylat.setType(String.class);
        request.addProperty(propertylat);

        PropertyInfo propertylong = new PropertyInfo();
        propertylong.setName("Longitude");
        propertylong.setValue(longitude);
        propertylong.setType(String.class);
        request.addProperty(propertylong);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends a single UserID tagged Integer. It is the only method whose request has a user
     * identifier and nothing else.
     */
    public static String CheckServiceRoom(String userId, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyuser = new PropertyInfo();
        propertyuser.setName("UserID");
        propertyuser.setValue(userId);
        propertyuser.setType(Integer.class);
        request.addProperty(propertyuser);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Same sentinel as every other method, so an empty or odd reply cannot be told apart
            // from a dropped connection.
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends UserID, BranchID, Service and EmployeeID, with the three identifiers tagged Integer
     * and Service as a string.
     */
    public static String insetwithotappinmnet(String userId, String branchId, String service, String employeeId, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyuser = new PropertyInfo();
        propertyuser.setName("UserID");
        propertyuser.setValue(userId);
        propertyuser.setType(Integer.class);
        request.addProperty(propertyuser);

        PropertyInfo propertybranch = new PropertyInfo();
        propertybranch.setName("BranchID");
        propertybranch.setValue(branchId);
        propertybranch.setType(Integer.class);
        request.addProperty(propertybranch);

        PropertyInfo propertyservice = new PropertyInfo();
        propertyservice.setName("Service");
        propertyservice.setValue(service);
        propertyservice.setType(String.class);
        request.addProperty(propertyservice);

        PropertyInfo propertyemp = new PropertyInfo();
        propertyemp.setName("EmployeeID");
        propertyemp.setValue(employeeId);
        propertyemp.setType(Integer.class);
        request.addProperty(propertyemp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        return result;
    }

    /**
     * Sends UserID, BranchID and CustomerAppointmentID, all three tagged Integer. Unlike
     * insetwithotappinmnet, it sends no Service or employee value.
     */
    public static String insetwithappinmnet(String userId, String branchId, String customerAppointmentId, String MethodName) {

        String result=null;
        SoapObject request = new SoapObject(NAMESPACE, MethodName);

        PropertyInfo propertyuser = new PropertyInfo();
        propertyuser.setName("UserID");
        propertyuser.setValue(userId);
        propertyuser.setType(Integer.class);
        request.addProperty(propertyuser);

        PropertyInfo propertybranch = new PropertyInfo();
        propertybranch.setName("BranchID");
        propertybranch.setValue(branchId);
        propertybranch.setType(Integer.class);
        request.addProperty(propertybranch);

        PropertyInfo propertyappoint = new PropertyInfo();
        // The appointment identifier is passed as the caller's String, unchanged.
        propertyappoint.setName("CustomerAppointmentID");
        propertyappoint.setValue(customerAppointmentId);
        propertyappoint.setType(Integer.class);
        request.addProperty(propertyappoint);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(URL);
        try {
            ht.call(SOAP_ACTION + MethodName,
                    envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "No Network Found";
        }
        // Returns the reply text, or the sentinel if anything in the try block threw.
        return result;
    }
}
