/*
 * Holds one response record and moves it to and from Apache Thrift protocols. It has a nested
 * RespHeader, 24 string fields, four primitive fields (an int, a boolean and two longs) and six
 * lists. Object fields count as present when non-null, while the four primitives keep their
 * presence in a one-byte bitfield, and equals, hashCode, compareTo, toString and the writer all
 * check presence before looking at a value. Reading and writing go through a static map from
 * scheme class to factory; its one standard scheme reads by numeric field id and writes fields in
 * ascending id order. Java serialization runs through the same reader and writer over the compact
 * protocol, and the nested _Fields enum plus the static metadata map let generic Thrift code reach
 * each field by id or name.
 */
package com.telralor.api1.tf.resp;

import com.telralor.api1.tf.base.RespHeader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implementing TBase lets generic Thrift code read, write, deep-copy, clear and inspect this
 * object through _Fields. Comparable walks the fields in id order, and Serializable hands the work
 * to the Thrift encoding through readObject and writeObject rather than Java's default field
 * layout.
 */
public class GetDrResp implements TBase<GetDrResp, GetDrResp._Fields>, Serializable, Cloneable, Comparable<GetDrResp> {
    /**
     * Struct descriptor that the standard scheme writer passes to writeStructBegin before emitting
     * any field.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GetDrResp");

    /**
     * Each TField pairs a field name, its wire type and its numeric id, and the writer hands these
     * to writeFieldBegin. The reader's switch must use the same ids and types, or incoming values
     * are skipped instead of stored. Ids run from 1 to 35 with no gaps, and the _Fields enum
     * repeats the same numbering.
     */
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField DEPT_ID_FIELD_DESC = new TField("deptId", TType.STRING, (short) 2);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 3);
    private static final TField LEVEL_NAME_FIELD_DESC = new TField("levelName", TType.STRING, (short) 4);
    private static final TField DEPT_NAME_FIELD_DESC = new TField("deptName", TType.STRING, (short) 5);
    private static final TField HOSP_NAME_FIELD_DESC = new TField("hospName", TType.STRING, (short) 6);
    private static final TField BORN_DATE_FIELD_DESC = new TField("bornDate", TType.STRING, (short) 7);
    private static final TField GENDER_FIELD_DESC = new TField("gender", TType.STRING, (short) 8);
    private static final TField HEAD_IMG_FIELD_DESC = new TField("headImg", TType.STRING, (short) 9);
    private static final TField DESC_FIELD_DESC = new TField("desc", TType.STRING, (short) 10);
    private static final TField FLOWERS_FIELD_DESC = new TField("flowers", TType.STRING, (short) 11);
    private static final TField SPECIAL_NOTE_FIELD_DESC = new TField("specialNote", TType.STRING, (short) 12);
    private static final TField IS_FAVOR_FIELD_DESC = new TField("isFavor", TType.STRING, (short) 13);
    private static final TField TOTAL_VISITS_FIELD_DESC = new TField("totalVisits", TType.STRING, (short) 14);
    private static final TField EVAL_SCORES_FIELD_DESC = new TField("evalScores", TType.STRING, (short) 15);
    private static final TField EVAL_NUMBER_FIELD_DESC = new TField("evalNumber", TType.STRING, (short) 16);
    private static final TField IS_CONSULTED_FIELD_DESC = new TField("isConsulted", TType.STRING, (short) 17);
    private static final TField CONSULT_ID_FIELD_DESC = new TField("consultId", TType.STRING, (short) 18);
    private static final TField DOC_ID_FIELD_DESC = new TField("docId", TType.STRING, (short) 19);
    /**
     * hospId is the only I32 field. The reader accepts id 20 only when the incoming type is I32,
     * so a sender that encodes it with another integer type has it skipped, and hospId keeps its
     * previous value and presence bit.
     */
    private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.I32, (short) 20);
    /**
     * isRegisted is the only BOOL field, read with readBool and written with writeBool, and only
     * when its presence bit is set.
     */
    private static final TField IS_REGISTED_FIELD_DESC = new TField("isRegisted", TType.BOOL, (short) 21);
    private static final TField SERVICE_CODE_FIELD_DESC = new TField("serviceCode", TType.STRING, (short) 22);
    private static final TField TITLE_STATUS_FIELD_DESC = new TField("titleStatus", TType.STRING, (short) 23);
    private static final TField QUAL_STATUS_FIELD_DESC = new TField("qualStatus", TType.STRING, (short) 24);
    private static final TField CONTACT_NO_FIELD_DESC = new TField("contactNo", TType.STRING, (short) 25);
    private static final TField DIAMONDS_FIELD_DESC = new TField("diamonds", TType.STRING, (short) 26);
    private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short) 27);
    /**
     * List fields carry only TType.LIST in their descriptor. The element type and count come from
     * writeListBegin: STRUCT for the five DTO lists and STRING for diseases.
     */
    private static final TField JOB_PLACES_FIELD_DESC = new TField("jobPlaces", TType.LIST, (short) 28);
    private static final TField WORK_EXPS_FIELD_DESC = new TField("workExps", TType.LIST, (short) 29);
    private static final TField EDU_EXPS_FIELD_DESC = new TField("eduExps", TType.LIST, (short) 30);
    private static final TField SERVICES_FIELD_DESC = new TField("services", TType.LIST, (short) 31);
    /**
     * consVisits and userId are the two I64 fields; each is written only when its own presence bit
     * is set.
     */
    private static final TField CONS_VISITS_FIELD_DESC = new TField("consVisits", TType.I64, (short) 32);
    private static final TField DISEASES_FIELD_DESC = new TField("diseases", TType.LIST, (short) 33);
    private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.I64, (short) 34);
    private static final TField DR_TEAMS_FIELD_DESC = new TField("drTeams", TType.LIST, (short) 35);

    /**
     * Maps a scheme class to the factory that builds a reader/writer for it. read and write look
     * it up with the protocol's getScheme() result. The static block after write() puts the single
     * entry, for StandardScheme. Static initializers run in textual order, so this map exists
     * before that block fills it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    /**
     * Starts as a fresh RespHeader in the no-arg constructor and in clear(), so a new or cleared
     * object already reports header as set. Only setHeader(null), unsetHeader,
     * setHeaderIsSet(false) or a copy from an object without a header leave it absent.
     */
    private RespHeader header;

    /**
     * Like every String field here, presence means non-null, with no separate bit. So
     * setDeptIdIsSet(true) changes nothing, any non-null value counts as set, and null is what
     * keeps the field out of the written struct.
     */
    private String deptId;

    private String name;

    private String levelName;

    private String deptName;

    private String hospName;

    private String bornDate;

    private String gender;

    private String headImg;

    private String desc;

    private String flowers;

    private String specialNote;

    private String isFavor;

    private String totalVisits;

    private String evalScores;

    private String evalNumber;

    private String isConsulted;

    private String consultId;

    private String docId;

    /**
     * As a primitive it cannot be null, so its presence lives in bit 0 of __isset_bitfield. A 0
     * with the bit clear is absent and is neither written nor printed, while a 0 with the bit set
     * is written and compared like any other value.
     */
    private int hospId;

    /**
     * Presence is kept in bit 1 of __isset_bitfield. The raw false that Java gives by default is
     * not treated as a sent value until setIsRegisted or the reader sets the bit.
     */
    private boolean isRegisted;

    private String serviceCode;

    private String titleStatus;

    private String qualStatus;

    private String contactNo;

    private String diamonds;

    private String remark;

    /**
     * Starts as an empty ArrayList in the no-arg constructor and in clear(). An empty list
     * therefore counts as set and is written as a zero-length list, while null means absent and
     * the writer omits the field. workExps, eduExps and services follow the same rule.
     */
    private List<JobPlaceDto> jobPlaces;

    private List<WorkExpDto> workExps;

    private List<EduExpDto> eduExps;

    private List<ServiceDto> services;

    /**
     * Presence is kept in bit 2 of __isset_bitfield. The value survives unsetConsVisits, so only
     * the bit decides whether it is written, hashed or compared.
     */
    private long consVisits;

    /**
     * Unlike the four DTO lists above, this starts null in the no-arg constructor and goes back to
     * null in clear(). It stays absent until addToDiseases, setDiseases or a read supplies a list.
     */
    private List<String> diseases;

    /**
     * Presence is kept in bit 3 of __isset_bitfield. For example, after setUserId(0) the field is
     * set and a userId of 0 is written, but after unsetUserId nothing is written even though the
     * number stays.
     */
    private long userId;

    /**
     * Like diseases, this starts null and is absent until addToDrTeams, setDrTeams or the reader
     * creates it, so a fresh object does not write field 35.
     */
    private List<DrTeamDto> drTeams;

    /**
     * Pre-fills header and the four lists jobPlaces, workExps, eduExps and services, so those five
     * fields are set from the start. Every other object field is null and the bitfield is 0, so
     * hospId, isRegisted, consVisits and userId begin unset.
     */
    public GetDrResp() {
        this.header = new RespHeader();

        this.jobPlaces = new ArrayList<JobPlaceDto>();

        this.workExps = new ArrayList<WorkExpDto>();

        this.eduExps = new ArrayList<EduExpDto>();

        this.services = new ArrayList<ServiceDto>();
    }

    /**
     * Calls this() first, then overwrites each object field with its argument. A null argument
     * makes that field absent again, even for header and the pre-filled lists. hospId, isRegisted,
     * consVisits and userId are not parameters, so they keep their defaults with their presence
     * bits clear; set them afterwards with their setters. The lists are stored by reference, so
     * later changes made through the caller's lists show up here.
     */
    public GetDrResp(RespHeader header, String deptId, String name, String levelName, String deptName, String hospName, String bornDate, String gender, String headImg, String desc, String flowers, String specialNote, String isFavor, String totalVisits, String evalScores, String evalNumber, String isConsulted, String consultId, String docId, String serviceCode, String titleStatus, String qualStatus, String contactNo, String diamonds, String remark, List<JobPlaceDto> jobPlaces, List<WorkExpDto> workExps, List<EduExpDto> eduExps, List<ServiceDto> services, List<String> diseases, List<DrTeamDto> drTeams) {
        this();
        this.header = header;
        this.deptId = deptId;
        this.name = name;
        this.levelName = levelName;
        this.deptName = deptName;
        this.hospName = hospName;
        this.bornDate = bornDate;
        this.gender = gender;
        this.headImg = headImg;
        this.desc = desc;
        this.flowers = flowers;
        this.specialNote = specialNote;
        this.isFavor = isFavor;
        this.totalVisits = totalVisits;
        this.evalScores = evalScores;
        this.evalNumber = evalNumber;
        this.isConsulted = isConsulted;
        this.consultId = consultId;
        this.docId = docId;
        this.serviceCode = serviceCode;
        this.titleStatus = titleStatus;
        this.qualStatus = qualStatus;
        this.contactNo = contactNo;
        this.diamonds = diamonds;
        this.remark = remark;
        this.jobPlaces = jobPlaces;
        this.workExps = workExps;
        this.eduExps = eduExps;
        this.services = services;
        this.diseases = diseases;
        this.drTeams = drTeams;
    }

    /**
     * Builds a deep copy of other. Strings are shared because they are immutable, the header and
     * each DTO element are rebuilt through their types' one-argument constructors, and diseases is
     * copied into a new ArrayList. This constructor does not call this(), so a field absent in
     * other stays null here. For example, a source with no header gives a copy with no header
     * rather than a fresh RespHeader.
     */
    public GetDrResp(GetDrResp other) {
        // Copied first because the primitive values further down are copied whatever their state,
        // and this bit pattern alone decides whether they count as set. Example: other with only
        // hospId=7 set has bitfield 1, so the copy reports hospId set and userId unset, even
        // though userId's raw number is copied as well.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetHeader()) {
            // Built as a new RespHeader from other's header, so the copy and the source hold
            // distinct header instances.
            this.header = new RespHeader(other.header);
        }
        if (other.isSetDeptId()) {
            this.deptId = other.deptId;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetLevelName()) {
            this.levelName = other.levelName;
        }
        if (other.isSetDeptName()) {
            this.deptName = other.deptName;
        }
        if (other.isSetHospName()) {
            this.hospName = other.hospName;
        }
        if (other.isSetBornDate()) {
            this.bornDate = other.bornDate;
        }
        if (other.isSetGender()) {
            this.gender = other.gender;
        }
        if (other.isSetHeadImg()) {
            this.headImg = other.headImg;
        }
        if (other.isSetDesc()) {
            this.desc = other.desc;
        }
        if (other.isSetFlowers()) {
            this.flowers = other.flowers;
        }
        if (other.isSetSpecialNote()) {
            this.specialNote = other.specialNote;
        }
        if (other.isSetIsFavor()) {
            this.isFavor = other.isFavor;
        }
        if (other.isSetTotalVisits()) {
            this.totalVisits = other.totalVisits;
        }
        if (other.isSetEvalScores()) {
            this.evalScores = other.evalScores;
        }
        if (other.isSetEvalNumber()) {
            this.evalNumber = other.evalNumber;
        }
        if (other.isSetIsConsulted()) {
            this.isConsulted = other.isConsulted;
        }
        if (other.isSetConsultId()) {
            this.consultId = other.consultId;
        }
        if (other.isSetDocId()) {
            this.docId = other.docId;
        }
        // hospId and isRegisted are copied whether or not they are set; the bitfield copied above
        // already records which of them count.
        this.hospId = other.hospId;
        this.isRegisted = other.isRegisted;
        if (other.isSetServiceCode()) {
            this.serviceCode = other.serviceCode;
        }
        if (other.isSetTitleStatus()) {
            this.titleStatus = other.titleStatus;
        }
        if (other.isSetQualStatus()) {
            this.qualStatus = other.qualStatus;
        }
        if (other.isSetContactNo()) {
            this.contactNo = other.contactNo;
        }
        if (other.isSetDiamonds()) {
            this.diamonds = other.diamonds;
        }
        if (other.isSetRemark()) {
            this.remark = other.remark;
        }
        if (other.isSetJobPlaces()) {
            // Presized to the source's size and filled with new JobPlaceDto instances, so the
            // copy's list and its element objects are separate from other's. workExps, eduExps,
            // services and drTeams are copied the same way.
            List<JobPlaceDto> __this__jobPlaces = new ArrayList<JobPlaceDto>(other.jobPlaces.size());
            for (JobPlaceDto other_element : other.jobPlaces) {
                __this__jobPlaces.add(new JobPlaceDto(other_element));
            }
            this.jobPlaces = __this__jobPlaces;
        }
        if (other.isSetWorkExps()) {
            List<WorkExpDto> __this__workExps = new ArrayList<WorkExpDto>(other.workExps.size());
            for (WorkExpDto other_element : other.workExps) {
                __this__workExps.add(new WorkExpDto(other_element));
            }
            this.workExps = __this__workExps;
        }
        if (other.isSetEduExps()) {
            List<EduExpDto> __this__eduExps = new ArrayList<EduExpDto>(other.eduExps.size());
            for (EduExpDto other_element : other.eduExps) {
                __this__eduExps.add(new EduExpDto(other_element));
            }
            this.eduExps = __this__eduExps;
        }
        if (other.isSetServices()) {
            List<ServiceDto> __this__services = new ArrayList<ServiceDto>(other.services.size());
            for (ServiceDto other_element : other.services) {
                __this__services.add(new ServiceDto(other_element));
            }
            this.services = __this__services;
        }
        // consVisits and userId, like the other two primitives, are copied unconditionally, and
        // their presence comes from the bitfield copied at the top.
        this.consVisits = other.consVisits;
        if (other.isSetDiseases()) {
            // Elements are immutable strings, so a new ArrayList over the same strings is enough
            // to make this list independent of other's.
            List<String> __this__diseases = new ArrayList<String>(other.diseases);
            this.diseases = __this__diseases;
        }
        this.userId = other.userId;
        if (other.isSetDrTeams()) {
            List<DrTeamDto> __this__drTeams = new ArrayList<DrTeamDto>(other.drTeams.size());
            for (DrTeamDto other_element : other.drTeams) {
                __this__drTeams.add(new DrTeamDto(other_element));
            }
            this.drTeams = __this__drTeams;
        }
    }

    /**
     * Hook for Java deserialization. The constructors and field initializers of this class do not
     * run here, so every object field starts null, including header and the four lists that the
     * no-arg constructor would fill. The bitfield is zeroed explicitly, then read fills in
     * whatever the compact Thrift encoding carries; fields missing from the stream stay null or
     * unset. A TException is wrapped in IOException to fit the serialization signature.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Replaces Java's default field serialization with a compact-protocol Thrift struct written
     * straight onto the object stream. readObject must decode it with the same protocol, so the
     * two methods have to change together.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Creates the list on first use because diseases starts null; the first call also makes
     * diseases count as set, so it will then be written.
     */
    public void addToDiseases(String elem) {
        if (this.diseases == null) {
            this.diseases = new ArrayList<String>();
        }
        this.diseases.add(elem);
    }

    /**
     * drTeams also starts null, so the first add creates the list and turns the field from absent
     * to set.
     */
    public void addToDrTeams(DrTeamDto elem) {
        if (this.drTeams == null) {
            this.drTeams = new ArrayList<DrTeamDto>();
        }
        this.drTeams.add(elem);
    }

    /**
     * eduExps normally starts as an empty list, so the null branch matters only after
     * unsetEduExps, setEduExps(null), setFieldValue with null, or Java deserialization of a stream
     * without this field.
     */
    public void addToEduExps(EduExpDto elem) {
        if (this.eduExps == null) {
            this.eduExps = new ArrayList<EduExpDto>();
        }
        this.eduExps.add(elem);
    }

    /**
     * jobPlaces is pre-filled by the no-arg constructor and clear(), so the list is created here
     * only when something has nulled it first.
     */
    public void addToJobPlaces(JobPlaceDto elem) {
        if (this.jobPlaces == null) {
            this.jobPlaces = new ArrayList<JobPlaceDto>();
        }
        this.jobPlaces.add(elem);
    }

    /**
     * Same lazy creation as the other list adders; appending to a list passed in through
     * setServices changes the caller's list too.
     */
    public void addToServices(ServiceDto elem) {
        if (this.services == null) {
            this.services = new ArrayList<ServiceDto>();
        }
        this.services.add(elem);
    }

    /**
     * Creates workExps on demand if it was unset, then appends; order of addition is the order
     * written to the wire.
     */
    public void addToWorkExps(WorkExpDto elem) {
        if (this.workExps == null) {
            this.workExps = new ArrayList<WorkExpDto>();
        }
        this.workExps.add(elem);
    }

    /**
     * Returns the object to the no-arg constructor's state: a fresh header, empty jobPlaces,
     * workExps, eduExps and services, null for every string and for diseases and drTeams, and all
     * four presence bits cleared with the primitive values zeroed. After clear, four lists are
     * present and empty while diseases and drTeams are absent.
     */
    public void clear() {
        this.header = new RespHeader();

        this.deptId = null;
        this.name = null;
        this.levelName = null;
        this.deptName = null;
        this.hospName = null;
        this.bornDate = null;
        this.gender = null;
        this.headImg = null;
        this.desc = null;
        this.flowers = null;
        this.specialNote = null;
        this.isFavor = null;
        this.totalVisits = null;
        this.evalScores = null;
        this.evalNumber = null;
        this.isConsulted = null;
        this.consultId = null;
        this.docId = null;
        // Clears bit 0 and then zeroes the value, so hospId reads as absent and no old number is
        // left behind for getHospId to return.
        setHospIdIsSet(false);
        this.hospId = 0;
        setIsRegistedIsSet(false);
        this.isRegisted = false;
        this.serviceCode = null;
        this.titleStatus = null;
        this.qualStatus = null;
        this.contactNo = null;
        this.diamonds = null;
        this.remark = null;
        this.jobPlaces = new ArrayList<JobPlaceDto>();

        this.workExps = new ArrayList<WorkExpDto>();

        this.eduExps = new ArrayList<EduExpDto>();

        this.services = new ArrayList<ServiceDto>();

        setConsVisitsIsSet(false);
        this.consVisits = 0;
        this.diseases = null;
        setUserIdIsSet(false);
        this.userId = 0;
        this.drTeams = null;
    }

    /**
     * Orders two objects field by field in id order and returns at the first difference. For each
     * field, presence is compared first using Boolean ordering, so an absent field sorts before a
     * present one; only when both are present are the values compared through TBaseHelper.
     * Example: with equal headers, a having deptId null and b having deptId "D1" gives
     * Boolean.FALSE.compareTo(TRUE) = -1, so a sorts before b whatever the later fields hold.
     */
    public int compareTo(GetDrResp other) {
        int lastComparison;
        // When the runtime classes differ, the result comes only from comparing the two class
        // names, and no field is looked at. A null other throws NullPointerException at
        // getClass().
        if (!GetDrResp.class.equals(other.getClass())) {
            return GetDrResp.class.getName().compareTo(other.getClass().getName());
        }
        // Presence comes first: if exactly one side has a header, that alone decides the order and
        // the header contents are never compared.
        lastComparison = Boolean.valueOf(isSetHeader()).compareTo(other.isSetHeader());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeader()) {
            lastComparison = TBaseHelper.compareTo(this.header, other.header);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeptId()).compareTo(other.isSetDeptId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeptId()) {
            lastComparison = TBaseHelper.compareTo(this.deptId, other.deptId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLevelName()).compareTo(other.isSetLevelName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLevelName()) {
            lastComparison = TBaseHelper.compareTo(this.levelName, other.levelName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeptName()).compareTo(other.isSetDeptName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeptName()) {
            lastComparison = TBaseHelper.compareTo(this.deptName, other.deptName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHospName()).compareTo(other.isSetHospName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHospName()) {
            lastComparison = TBaseHelper.compareTo(this.hospName, other.hospName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBornDate()).compareTo(other.isSetBornDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBornDate()) {
            lastComparison = TBaseHelper.compareTo(this.bornDate, other.bornDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGender()).compareTo(other.isSetGender());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGender()) {
            lastComparison = TBaseHelper.compareTo(this.gender, other.gender);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHeadImg()).compareTo(other.isSetHeadImg());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeadImg()) {
            lastComparison = TBaseHelper.compareTo(this.headImg, other.headImg);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDesc()).compareTo(other.isSetDesc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDesc()) {
            lastComparison = TBaseHelper.compareTo(this.desc, other.desc);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFlowers()).compareTo(other.isSetFlowers());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFlowers()) {
            lastComparison = TBaseHelper.compareTo(this.flowers, other.flowers);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSpecialNote()).compareTo(other.isSetSpecialNote());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSpecialNote()) {
            lastComparison = TBaseHelper.compareTo(this.specialNote, other.specialNote);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsFavor()).compareTo(other.isSetIsFavor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsFavor()) {
            lastComparison = TBaseHelper.compareTo(this.isFavor, other.isFavor);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTotalVisits()).compareTo(other.isSetTotalVisits());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalVisits()) {
            lastComparison = TBaseHelper.compareTo(this.totalVisits, other.totalVisits);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEvalScores()).compareTo(other.isSetEvalScores());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEvalScores()) {
            lastComparison = TBaseHelper.compareTo(this.evalScores, other.evalScores);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEvalNumber()).compareTo(other.isSetEvalNumber());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEvalNumber()) {
            lastComparison = TBaseHelper.compareTo(this.evalNumber, other.evalNumber);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsConsulted()).compareTo(other.isSetIsConsulted());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsConsulted()) {
            lastComparison = TBaseHelper.compareTo(this.isConsulted, other.isConsulted);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetConsultId()).compareTo(other.isSetConsultId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConsultId()) {
            lastComparison = TBaseHelper.compareTo(this.consultId, other.consultId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDocId()).compareTo(other.isSetDocId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDocId()) {
            lastComparison = TBaseHelper.compareTo(this.docId, other.docId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // For primitives, presence comes from the bitfield. Two objects both holding hospId 0 but
        // with different bit 0 states still differ, and the one with the bit clear sorts first.
        lastComparison = Boolean.valueOf(isSetHospId()).compareTo(other.isSetHospId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHospId()) {
            lastComparison = TBaseHelper.compareTo(this.hospId, other.hospId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsRegisted()).compareTo(other.isSetIsRegisted());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsRegisted()) {
            lastComparison = TBaseHelper.compareTo(this.isRegisted, other.isRegisted);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetServiceCode()).compareTo(other.isSetServiceCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetServiceCode()) {
            lastComparison = TBaseHelper.compareTo(this.serviceCode, other.serviceCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTitleStatus()).compareTo(other.isSetTitleStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitleStatus()) {
            lastComparison = TBaseHelper.compareTo(this.titleStatus, other.titleStatus);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetQualStatus()).compareTo(other.isSetQualStatus());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetQualStatus()) {
            lastComparison = TBaseHelper.compareTo(this.qualStatus, other.qualStatus);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContactNo()).compareTo(other.isSetContactNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContactNo()) {
            lastComparison = TBaseHelper.compareTo(this.contactNo, other.contactNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDiamonds()).compareTo(other.isSetDiamonds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDiamonds()) {
            lastComparison = TBaseHelper.compareTo(this.diamonds, other.diamonds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRemark()) {
            lastComparison = TBaseHelper.compareTo(this.remark, other.remark);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Present means non-null here, so both lists exist before TBaseHelper compares them. An
        // empty list is present and sorts after an absent one.
        lastComparison = Boolean.valueOf(isSetJobPlaces()).compareTo(other.isSetJobPlaces());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetJobPlaces()) {
            lastComparison = TBaseHelper.compareTo(this.jobPlaces, other.jobPlaces);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWorkExps()).compareTo(other.isSetWorkExps());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWorkExps()) {
            lastComparison = TBaseHelper.compareTo(this.workExps, other.workExps);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEduExps()).compareTo(other.isSetEduExps());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEduExps()) {
            lastComparison = TBaseHelper.compareTo(this.eduExps, other.eduExps);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetServices()).compareTo(other.isSetServices());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetServices()) {
            lastComparison = TBaseHelper.compareTo(this.services, other.services);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetConsVisits()).compareTo(other.isSetConsVisits());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetConsVisits()) {
            lastComparison = TBaseHelper.compareTo(this.consVisits, other.consVisits);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDiseases()).compareTo(other.isSetDiseases());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDiseases()) {
            lastComparison = TBaseHelper.compareTo(this.diseases, other.diseases);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDrTeams()).compareTo(other.isSetDrTeams());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDrTeams()) {
            lastComparison = TBaseHelper.compareTo(this.drTeams, other.drTeams);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reached only when all 35 fields match in both presence and value.
        return 0;
    }

    /**
     * Delegates to the copy constructor, so the result has its own header, DTO elements and
     * diseases list but shares the immutable strings.
     */
    public GetDrResp deepCopy() {
        return new GetDrResp(this);
    }

    /**
     * Checks each field in id order. If either side has the field present, both must have it and
     * the values must be equal; if neither has it, the field is skipped. So an unset hospId equals
     * another unset hospId even when the raw ints differ, for example 5 left behind by unsetHospId
     * against a default 0.
     */
    public boolean equals(GetDrResp that) {
        if (that == null) {
            return false;
        }
        boolean this_present_header = isSetHeader();
        boolean that_present_header = that.isSetHeader();
        if (this_present_header || that_present_header) {
            if (!this_present_header || !that_present_header) {
                return false;
            }
            // header is non-null on this side here, because both presence flags passed, so calling
            // equals on it cannot hit a null receiver.
            if (!this.header.equals(that.header)) {
                return false;
            }
        }
        boolean this_present_deptId = isSetDeptId();
        boolean that_present_deptId = that.isSetDeptId();
        if (this_present_deptId || that_present_deptId) {
            if (!this_present_deptId || !that_present_deptId) {
                return false;
            }
            // deptId is known non-null here for the same reason, and String.equals compares
            // content, so two distinct instances with the same characters are equal.
            if (!this.deptId.equals(that.deptId)) {
                return false;
            }
        }
        boolean this_present_name = isSetName();
        boolean that_present_name = that.isSetName();
        if (this_present_name || that_present_name) {
            if (!this_present_name || !that_present_name) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }
        boolean this_present_levelName = isSetLevelName();
        boolean that_present_levelName = that.isSetLevelName();
        if (this_present_levelName || that_present_levelName) {
            if (!this_present_levelName || !that_present_levelName) {
                return false;
            }
            if (!this.levelName.equals(that.levelName)) {
                return false;
            }
        }
        boolean this_present_deptName = isSetDeptName();
        boolean that_present_deptName = that.isSetDeptName();
        if (this_present_deptName || that_present_deptName) {
            if (!this_present_deptName || !that_present_deptName) {
                return false;
            }
            if (!this.deptName.equals(that.deptName)) {
                return false;
            }
        }
        boolean this_present_hospName = isSetHospName();
        boolean that_present_hospName = that.isSetHospName();
        if (this_present_hospName || that_present_hospName) {
            if (!this_present_hospName || !that_present_hospName) {
                return false;
            }
            if (!this.hospName.equals(that.hospName)) {
                return false;
            }
        }
        boolean this_present_bornDate = isSetBornDate();
        boolean that_present_bornDate = that.isSetBornDate();
        if (this_present_bornDate || that_present_bornDate) {
            if (!this_present_bornDate || !that_present_bornDate) {
                return false;
            }
            if (!this.bornDate.equals(that.bornDate)) {
                return false;
            }
        }
        boolean this_present_gender = isSetGender();
        boolean that_present_gender = that.isSetGender();
        if (this_present_gender || that_present_gender) {
            if (!this_present_gender || !that_present_gender) {
                return false;
            }
            if (!this.gender.equals(that.gender)) {
                return false;
            }
        }
        boolean this_present_headImg = isSetHeadImg();
        boolean that_present_headImg = that.isSetHeadImg();
        if (this_present_headImg || that_present_headImg) {
            if (!this_present_headImg || !that_present_headImg) {
                return false;
            }
            if (!this.headImg.equals(that.headImg)) {
                return false;
            }
        }
        boolean this_present_desc = isSetDesc();
        boolean that_present_desc = that.isSetDesc();
        if (this_present_desc || that_present_desc) {
            if (!this_present_desc || !that_present_desc) {
                return false;
            }
            if (!this.desc.equals(that.desc)) {
                return false;
            }
        }
        boolean this_present_flowers = isSetFlowers();
        boolean that_present_flowers = that.isSetFlowers();
        if (this_present_flowers || that_present_flowers) {
            if (!this_present_flowers || !that_present_flowers) {
                return false;
            }
            if (!this.flowers.equals(that.flowers)) {
                return false;
            }
        }
        boolean this_present_specialNote = isSetSpecialNote();
        boolean that_present_specialNote = that.isSetSpecialNote();
        if (this_present_specialNote || that_present_specialNote) {
            if (!this_present_specialNote || !that_present_specialNote) {
                return false;
            }
            if (!this.specialNote.equals(that.specialNote)) {
                return false;
            }
        }
        boolean this_present_isFavor = isSetIsFavor();
        boolean that_present_isFavor = that.isSetIsFavor();
        if (this_present_isFavor || that_present_isFavor) {
            if (!this_present_isFavor || !that_present_isFavor) {
                return false;
            }
            if (!this.isFavor.equals(that.isFavor)) {
                return false;
            }
        }
        boolean this_present_totalVisits = isSetTotalVisits();
        boolean that_present_totalVisits = that.isSetTotalVisits();
        if (this_present_totalVisits || that_present_totalVisits) {
            if (!this_present_totalVisits || !that_present_totalVisits) {
                return false;
            }
            if (!this.totalVisits.equals(that.totalVisits)) {
                return false;
            }
        }
        boolean this_present_evalScores = isSetEvalScores();
        boolean that_present_evalScores = that.isSetEvalScores();
        if (this_present_evalScores || that_present_evalScores) {
            if (!this_present_evalScores || !that_present_evalScores) {
                return false;
            }
            if (!this.evalScores.equals(that.evalScores)) {
                return false;
            }
        }
        boolean this_present_evalNumber = isSetEvalNumber();
        boolean that_present_evalNumber = that.isSetEvalNumber();
        if (this_present_evalNumber || that_present_evalNumber) {
            if (!this_present_evalNumber || !that_present_evalNumber) {
                return false;
            }
            if (!this.evalNumber.equals(that.evalNumber)) {
                return false;
            }
        }
        boolean this_present_isConsulted = isSetIsConsulted();
        boolean that_present_isConsulted = that.isSetIsConsulted();
        if (this_present_isConsulted || that_present_isConsulted) {
            if (!this_present_isConsulted || !that_present_isConsulted) {
                return false;
            }
            if (!this.isConsulted.equals(that.isConsulted)) {
                return false;
            }
        }
        boolean this_present_consultId = isSetConsultId();
        boolean that_present_consultId = that.isSetConsultId();
        if (this_present_consultId || that_present_consultId) {
            if (!this_present_consultId || !that_present_consultId) {
                return false;
            }
            if (!this.consultId.equals(that.consultId)) {
                return false;
            }
        }
        boolean this_present_docId = isSetDocId();
        boolean that_present_docId = that.isSetDocId();
        if (this_present_docId || that_present_docId) {
            if (!this_present_docId || !that_present_docId) {
                return false;
            }
            if (!this.docId.equals(that.docId)) {
                return false;
            }
        }
        boolean this_present_hospId = isSetHospId();
        boolean that_present_hospId = that.isSetHospId();
        if (this_present_hospId || that_present_hospId) {
            if (!this_present_hospId || !that_present_hospId) {
                return false;
            }
            // The raw ints are compared only when both bits are set; otherwise the presence checks
            // above have already decided.
            if (this.hospId != that.hospId) {
                return false;
            }
        }
        boolean this_present_isRegisted = isSetIsRegisted();
        boolean that_present_isRegisted = that.isSetIsRegisted();
        if (this_present_isRegisted || that_present_isRegisted) {
            if (!this_present_isRegisted || !that_present_isRegisted) {
                return false;
            }
            // Plain boolean comparison, reached only when bit 1 is set on both sides.
            if (this.isRegisted != that.isRegisted) {
                return false;
            }
        }
        boolean this_present_serviceCode = isSetServiceCode();
        boolean that_present_serviceCode = that.isSetServiceCode();
        if (this_present_serviceCode || that_present_serviceCode) {
            if (!this_present_serviceCode || !that_present_serviceCode) {
                return false;
            }
            if (!this.serviceCode.equals(that.serviceCode)) {
                return false;
            }
        }
        boolean this_present_titleStatus = isSetTitleStatus();
        boolean that_present_titleStatus = that.isSetTitleStatus();
        if (this_present_titleStatus || that_present_titleStatus) {
            if (!this_present_titleStatus || !that_present_titleStatus) {
                return false;
            }
            if (!this.titleStatus.equals(that.titleStatus)) {
                return false;
            }
        }
        boolean this_present_qualStatus = isSetQualStatus();
        boolean that_present_qualStatus = that.isSetQualStatus();
        if (this_present_qualStatus || that_present_qualStatus) {
            if (!this_present_qualStatus || !that_present_qualStatus) {
                return false;
            }
            if (!this.qualStatus.equals(that.qualStatus)) {
                return false;
            }
        }
        boolean this_present_contactNo = isSetContactNo();
        boolean that_present_contactNo = that.isSetContactNo();
        if (this_present_contactNo || that_present_contactNo) {
            if (!this_present_contactNo || !that_present_contactNo) {
                return false;
            }
            if (!this.contactNo.equals(that.contactNo)) {
                return false;
            }
        }
        boolean this_present_diamonds = isSetDiamonds();
        boolean that_present_diamonds = that.isSetDiamonds();
        if (this_present_diamonds || that_present_diamonds) {
            if (!this_present_diamonds || !that_present_diamonds) {
                return false;
            }
            if (!this.diamonds.equals(that.diamonds)) {
                return false;
            }
        }
        boolean this_present_remark = isSetRemark();
        boolean that_present_remark = that.isSetRemark();
        if (this_present_remark || that_present_remark) {
            if (!this_present_remark || !that_present_remark) {
                return false;
            }
            if (!this.remark.equals(that.remark)) {
                return false;
            }
        }
        boolean this_present_jobPlaces = isSetJobPlaces();
        boolean that_present_jobPlaces = that.isSetJobPlaces();
        if (this_present_jobPlaces || that_present_jobPlaces) {
            if (!this_present_jobPlaces || !that_present_jobPlaces) {
                return false;
            }
            // List equality compares size and elements in order, so the same items in a different
            // order are unequal, and each element's own equals decides element matches.
            if (!this.jobPlaces.equals(that.jobPlaces)) {
                return false;
            }
        }
        boolean this_present_workExps = isSetWorkExps();
        boolean that_present_workExps = that.isSetWorkExps();
        if (this_present_workExps || that_present_workExps) {
            if (!this_present_workExps || !that_present_workExps) {
                return false;
            }
            if (!this.workExps.equals(that.workExps)) {
                return false;
            }
        }
        boolean this_present_eduExps = isSetEduExps();
        boolean that_present_eduExps = that.isSetEduExps();
        if (this_present_eduExps || that_present_eduExps) {
            if (!this_present_eduExps || !that_present_eduExps) {
                return false;
            }
            if (!this.eduExps.equals(that.eduExps)) {
                return false;
            }
        }
        boolean this_present_services = isSetServices();
        boolean that_present_services = that.isSetServices();
        if (this_present_services || that_present_services) {
            if (!this_present_services || !that_present_services) {
                return false;
            }
            if (!this.services.equals(that.services)) {
                return false;
            }
        }
        boolean this_present_consVisits = isSetConsVisits();
        boolean that_present_consVisits = that.isSetConsVisits();
        if (this_present_consVisits || that_present_consVisits) {
            if (!this_present_consVisits || !that_present_consVisits) {
                return false;
            }
            // consVisits values are compared only when bit 2 is set on both objects.
            if (this.consVisits != that.consVisits) {
                return false;
            }
        }
        boolean this_present_diseases = isSetDiseases();
        boolean that_present_diseases = that.isSetDiseases();
        if (this_present_diseases || that_present_diseases) {
            if (!this_present_diseases || !that_present_diseases) {
                return false;
            }
            // diseases uses ordered string-list equality, so an empty list differs from an absent
            // one because the presence check above rejects that pairing first.
            if (!this.diseases.equals(that.diseases)) {
                return false;
            }
        }
        boolean this_present_userId = isSetUserId();
        boolean that_present_userId = that.isSetUserId();
        if (this_present_userId || that_present_userId) {
            if (!this_present_userId || !that_present_userId) {
                return false;
            }
            if (this.userId != that.userId) {
                return false;
            }
        }
        boolean this_present_drTeams = isSetDrTeams();
        boolean that_present_drTeams = that.isSetDrTeams();
        if (this_present_drTeams || that_present_drTeams) {
            if (!this_present_drTeams || !that_present_drTeams) {
                return false;
            }
            if (!this.drTeams.equals(that.drTeams)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any GetDrResp, subclasses included, goes to the typed overload; null or any other type is
     * unequal.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GetDrResp) {
            return equals((GetDrResp) that);
        }
        return false;
    }

    /**
     * Returns null for an id outside 1 to 35 rather than throwing; use
     * _Fields.findByThriftIdOrThrow where an unknown id should be an error.
     */
    public GetDrResp._Fields fieldForId(int fieldId) {
        return GetDrResp._Fields.findByThriftId(fieldId);
    }

    public String getBornDate() {
        return this.bornDate;
    }

    /**
     * Returns the raw number whether or not bit 2 is set; only isSetConsVisits tells an unset
     * field from a set 0.
     */
    public long getConsVisits() {
        return this.consVisits;
    }

    public String getConsultId() {
        return this.consultId;
    }

    public String getContactNo() {
        return this.contactNo;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDiamonds() {
        return this.diamonds;
    }

    /**
     * Returns null, not an empty iterator, when diseases is absent, so callers must check before
     * looping, while getDiseasesSize reports 0 in that case.
     */
    public Iterator<String> getDiseasesIterator() {
        return (this.diseases == null) ? null : this.diseases.iterator();
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this object's state and
     * what it writes.
     */
    public List<String> getDiseases() {
        return this.diseases;
    }

    /**
     * Reports 0 both for an absent list and for an empty one; isSetDiseases tells the two apart.
     */
    public int getDiseasesSize() {
        return (this.diseases == null) ? 0 : this.diseases.size();
    }

    public String getDocId() {
        return this.docId;
    }

    /**
     * Null when drTeams is absent, which is the state of a fresh or cleared object, so guard
     * before iterating.
     */
    public Iterator<DrTeamDto> getDrTeamsIterator() {
        return (this.drTeams == null) ? null : this.drTeams.iterator();
    }

    public List<DrTeamDto> getDrTeams() {
        return this.drTeams;
    }

    public int getDrTeamsSize() {
        return (this.drTeams == null) ? 0 : this.drTeams.size();
    }

    public Iterator<EduExpDto> getEduExpsIterator() {
        return (this.eduExps == null) ? null : this.eduExps.iterator();
    }

    public List<EduExpDto> getEduExps() {
        return this.eduExps;
    }

    public int getEduExpsSize() {
        return (this.eduExps == null) ? 0 : this.eduExps.size();
    }

    public String getEvalNumber() {
        return this.evalNumber;
    }

    public String getEvalScores() {
        return this.evalScores;
    }

    /**
     * Generic accessor keyed by _Fields. Object fields come back as stored, so null when absent,
     * while the four primitives are boxed without looking at their presence bits; an unset hospId
     * still returns its raw int. A null field throws NullPointerException at the switch, and the
     * trailing IllegalStateException is reached only if a constant had no case.
     */
    public Object getFieldValue(GetDrResp._Fields field) {
        switch (field) {
            case HEADER:
                return getHeader();
            case DEPT_ID:
                return getDeptId();
            case NAME:
                return getName();
            case LEVEL_NAME:
                return getLevelName();
            case DEPT_NAME:
                return getDeptName();
            case HOSP_NAME:
                return getHospName();
            case BORN_DATE:
                return getBornDate();
            case GENDER:
                return getGender();
            case HEAD_IMG:
                return getHeadImg();
            case DESC:
                return getDesc();
            case FLOWERS:
                return getFlowers();
            case SPECIAL_NOTE:
                return getSpecialNote();
            case IS_FAVOR:
                return getIsFavor();
            case TOTAL_VISITS:
                return getTotalVisits();
            case EVAL_SCORES:
                return getEvalScores();
            case EVAL_NUMBER:
                return getEvalNumber();
            case IS_CONSULTED:
                return getIsConsulted();
            case CONSULT_ID:
                return getConsultId();
            case DOC_ID:
                return getDocId();
            case HOSP_ID:
                // The int is autoboxed to Integer here; setFieldValue expects an Integer back for
                // HOSP_ID, and a Long would fail its cast.
                return getHospId();
            case IS_REGISTED:
                // Boxed as Boolean; an unset isRegisted returns false, the same as a set false, so
                // use isSet to tell them apart.
                return Boolean.valueOf(isIsRegisted());
            case SERVICE_CODE:
                return getServiceCode();
            case TITLE_STATUS:
                return getTitleStatus();
            case QUAL_STATUS:
                return getQualStatus();
            case CONTACT_NO:
                return getContactNo();
            case DIAMONDS:
                return getDiamonds();
            case REMARK:
                return getRemark();
            case JOB_PLACES:
                return getJobPlaces();
            case WORK_EXPS:
                return getWorkExps();
            case EDU_EXPS:
                return getEduExps();
            case SERVICES:
                return getServices();
            case CONS_VISITS:
                // Boxed as Long, matching the Long cast setFieldValue applies for CONS_VISITS and
                // USER_ID.
                return Long.valueOf(getConsVisits());
            case DISEASES:
                return getDiseases();
            case USER_ID:
                return Long.valueOf(getUserId());
            case DR_TEAMS:
                return getDrTeams();
        }
        throw new IllegalStateException();
    }

    public String getFlowers() {
        return this.flowers;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    /**
     * Returns the live header reference, so changes made through it change this object; it is a
     * fresh RespHeader on a new or cleared object.
     */
    public RespHeader getHeader() {
        return this.header;
    }

    /**
     * Returns the raw int regardless of bit 0; after unsetHospId this still returns the last
     * stored value.
     */
    public int getHospId() {
        return this.hospId;
    }

    public String getHospName() {
        return this.hospName;
    }

    public String getIsConsulted() {
        return this.isConsulted;
    }

    public String getIsFavor() {
        return this.isFavor;
    }

    public Iterator<JobPlaceDto> getJobPlacesIterator() {
        return (this.jobPlaces == null) ? null : this.jobPlaces.iterator();
    }

    public List<JobPlaceDto> getJobPlaces() {
        return this.jobPlaces;
    }

    public int getJobPlacesSize() {
        return (this.jobPlaces == null) ? 0 : this.jobPlaces.size();
    }

    public String getLevelName() {
        return this.levelName;
    }

    public String getName() {
        return this.name;
    }

    public String getQualStatus() {
        return this.qualStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public Iterator<ServiceDto> getServicesIterator() {
        return (this.services == null) ? null : this.services.iterator();
    }

    /**
     * Returns the list held by this object, so edits through it change what write() emits.
     */
    public List<ServiceDto> getServices() {
        return this.services;
    }

    public int getServicesSize() {
        return (this.services == null) ? 0 : this.services.size();
    }

    public String getSpecialNote() {
        return this.specialNote;
    }

    public String getTitleStatus() {
        return this.titleStatus;
    }

    public String getTotalVisits() {
        return this.totalVisits;
    }

    /**
     * Raw value regardless of bit 3; a 0 may mean unset or a set 0, which only isSetUserId
     * distinguishes.
     */
    public long getUserId() {
        return this.userId;
    }

    public Iterator<WorkExpDto> getWorkExpsIterator() {
        return (this.workExps == null) ? null : this.workExps.iterator();
    }

    public List<WorkExpDto> getWorkExps() {
        return this.workExps;
    }

    public int getWorkExpsSize() {
        return (this.workExps == null) ? 0 : this.workExps.size();
    }

    /**
     * Builds a list that holds, for each field in id order, its presence flag and, when present,
     * its value, then hashes that list. Absent fields add only false and never their raw value, so
     * objects that equals treats as equal build the same list and get the same hash. Example: two
     * objects differing only in an unset hospId, raw 5 against 0, both add false for it and hash
     * alike.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        boolean present_header = isSetHeader();
        // The presence flag goes in even for absent fields, so an absent field and a present one
        // give different list shapes and usually different hashes.
        list.add(Boolean.valueOf(present_header));
        if (present_header) {
            list.add(this.header);
        }
        boolean present_deptId = isSetDeptId();
        list.add(Boolean.valueOf(present_deptId));
        if (present_deptId) {
            list.add(this.deptId);
        }
        boolean present_name = isSetName();
        list.add(Boolean.valueOf(present_name));
        if (present_name) {
            list.add(this.name);
        }
        boolean present_levelName = isSetLevelName();
        list.add(Boolean.valueOf(present_levelName));
        if (present_levelName) {
            list.add(this.levelName);
        }
        boolean present_deptName = isSetDeptName();
        list.add(Boolean.valueOf(present_deptName));
        if (present_deptName) {
            list.add(this.deptName);
        }
        boolean present_hospName = isSetHospName();
        list.add(Boolean.valueOf(present_hospName));
        if (present_hospName) {
            list.add(this.hospName);
        }
        boolean present_bornDate = isSetBornDate();
        list.add(Boolean.valueOf(present_bornDate));
        if (present_bornDate) {
            list.add(this.bornDate);
        }
        boolean present_gender = isSetGender();
        list.add(Boolean.valueOf(present_gender));
        if (present_gender) {
            list.add(this.gender);
        }
        boolean present_headImg = isSetHeadImg();
        list.add(Boolean.valueOf(present_headImg));
        if (present_headImg) {
            list.add(this.headImg);
        }
        boolean present_desc = isSetDesc();
        list.add(Boolean.valueOf(present_desc));
        if (present_desc) {
            list.add(this.desc);
        }
        boolean present_flowers = isSetFlowers();
        list.add(Boolean.valueOf(present_flowers));
        if (present_flowers) {
            list.add(this.flowers);
        }
        boolean present_specialNote = isSetSpecialNote();
        list.add(Boolean.valueOf(present_specialNote));
        if (present_specialNote) {
            list.add(this.specialNote);
        }
        boolean present_isFavor = isSetIsFavor();
        list.add(Boolean.valueOf(present_isFavor));
        if (present_isFavor) {
            list.add(this.isFavor);
        }
        boolean present_totalVisits = isSetTotalVisits();
        list.add(Boolean.valueOf(present_totalVisits));
        if (present_totalVisits) {
            list.add(this.totalVisits);
        }
        boolean present_evalScores = isSetEvalScores();
        list.add(Boolean.valueOf(present_evalScores));
        if (present_evalScores) {
            list.add(this.evalScores);
        }
        boolean present_evalNumber = isSetEvalNumber();
        list.add(Boolean.valueOf(present_evalNumber));
        if (present_evalNumber) {
            list.add(this.evalNumber);
        }
        boolean present_isConsulted = isSetIsConsulted();
        list.add(Boolean.valueOf(present_isConsulted));
        if (present_isConsulted) {
            list.add(this.isConsulted);
        }
        boolean present_consultId = isSetConsultId();
        list.add(Boolean.valueOf(present_consultId));
        if (present_consultId) {
            list.add(this.consultId);
        }
        boolean present_docId = isSetDocId();
        list.add(Boolean.valueOf(present_docId));
        if (present_docId) {
            list.add(this.docId);
        }
        boolean present_hospId = isSetHospId();
        list.add(Boolean.valueOf(present_hospId));
        if (present_hospId) {
            // The int is boxed so the list can hold it; Integer's hash is the int itself, so the
            // hash depends only on the stored value.
            list.add(Integer.valueOf(this.hospId));
        }
        boolean present_isRegisted = isSetIsRegisted();
        list.add(Boolean.valueOf(present_isRegisted));
        if (present_isRegisted) {
            list.add(Boolean.valueOf(this.isRegisted));
        }
        boolean present_serviceCode = isSetServiceCode();
        list.add(Boolean.valueOf(present_serviceCode));
        if (present_serviceCode) {
            list.add(this.serviceCode);
        }
        boolean present_titleStatus = isSetTitleStatus();
        list.add(Boolean.valueOf(present_titleStatus));
        if (present_titleStatus) {
            list.add(this.titleStatus);
        }
        boolean present_qualStatus = isSetQualStatus();
        list.add(Boolean.valueOf(present_qualStatus));
        if (present_qualStatus) {
            list.add(this.qualStatus);
        }
        boolean present_contactNo = isSetContactNo();
        list.add(Boolean.valueOf(present_contactNo));
        if (present_contactNo) {
            list.add(this.contactNo);
        }
        boolean present_diamonds = isSetDiamonds();
        list.add(Boolean.valueOf(present_diamonds));
        if (present_diamonds) {
            list.add(this.diamonds);
        }
        boolean present_remark = isSetRemark();
        list.add(Boolean.valueOf(present_remark));
        if (present_remark) {
            list.add(this.remark);
        }
        boolean present_jobPlaces = isSetJobPlaces();
        list.add(Boolean.valueOf(present_jobPlaces));
        if (present_jobPlaces) {
            // The list itself is added, so its hash comes from its elements in order, and changing
            // the list after use as a map key changes this object's hash.
            list.add(this.jobPlaces);
        }
        boolean present_workExps = isSetWorkExps();
        list.add(Boolean.valueOf(present_workExps));
        if (present_workExps) {
            list.add(this.workExps);
        }
        boolean present_eduExps = isSetEduExps();
        list.add(Boolean.valueOf(present_eduExps));
        if (present_eduExps) {
            list.add(this.eduExps);
        }
        boolean present_services = isSetServices();
        list.add(Boolean.valueOf(present_services));
        if (present_services) {
            list.add(this.services);
        }
        boolean present_consVisits = isSetConsVisits();
        list.add(Boolean.valueOf(present_consVisits));
        if (present_consVisits) {
            list.add(Long.valueOf(this.consVisits));
        }
        boolean present_diseases = isSetDiseases();
        list.add(Boolean.valueOf(present_diseases));
        if (present_diseases) {
            list.add(this.diseases);
        }
        boolean present_userId = isSetUserId();
        list.add(Boolean.valueOf(present_userId));
        if (present_userId) {
            list.add(Long.valueOf(this.userId));
        }
        boolean present_drTeams = isSetDrTeams();
        list.add(Boolean.valueOf(present_drTeams));
        if (present_drTeams) {
            list.add(this.drTeams);
        }
        // List.hashCode combines the element hashes in order, so swapping two fields' values
        // generally changes the result.
        return list.hashCode();
    }

    /**
     * Returns the raw boolean whether or not bit 1 is set; false is also Java's default, so this
     * alone cannot show that isRegisted was ever sent.
     */
    public boolean isIsRegisted() {
        return this.isRegisted;
    }

    /**
     * Throws IllegalArgumentException for a null field, unlike getFieldValue and setFieldValue,
     * which would fail at the switch; otherwise it runs that field's own presence test.
     */
    public boolean isSet(GetDrResp._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case HEADER:
                return isSetHeader();
            case DEPT_ID:
                return isSetDeptId();
            case NAME:
                return isSetName();
            case LEVEL_NAME:
                return isSetLevelName();
            case DEPT_NAME:
                return isSetDeptName();
            case HOSP_NAME:
                return isSetHospName();
            case BORN_DATE:
                return isSetBornDate();
            case GENDER:
                return isSetGender();
            case HEAD_IMG:
                return isSetHeadImg();
            case DESC:
                return isSetDesc();
            case FLOWERS:
                return isSetFlowers();
            case SPECIAL_NOTE:
                return isSetSpecialNote();
            case IS_FAVOR:
                return isSetIsFavor();
            case TOTAL_VISITS:
                return isSetTotalVisits();
            case EVAL_SCORES:
                return isSetEvalScores();
            case EVAL_NUMBER:
                return isSetEvalNumber();
            case IS_CONSULTED:
                return isSetIsConsulted();
            case CONSULT_ID:
                return isSetConsultId();
            case DOC_ID:
                return isSetDocId();
            case HOSP_ID:
                return isSetHospId();
            case IS_REGISTED:
                return isSetIsRegisted();
            case SERVICE_CODE:
                return isSetServiceCode();
            case TITLE_STATUS:
                return isSetTitleStatus();
            case QUAL_STATUS:
                return isSetQualStatus();
            case CONTACT_NO:
                return isSetContactNo();
            case DIAMONDS:
                return isSetDiamonds();
            case REMARK:
                return isSetRemark();
            case JOB_PLACES:
                return isSetJobPlaces();
            case WORK_EXPS:
                return isSetWorkExps();
            case EDU_EXPS:
                return isSetEduExps();
            case SERVICES:
                return isSetServices();
            case CONS_VISITS:
                return isSetConsVisits();
            case DISEASES:
                return isSetDiseases();
            case USER_ID:
                return isSetUserId();
            case DR_TEAMS:
                return isSetDrTeams();
        }
        throw new IllegalStateException();
    }

    public boolean isSetBornDate() {
        return (this.bornDate != null);
    }

    /**
     * Tests bit 2 of the bitfield only; the raw consVisits value plays no part.
     */
    public boolean isSetConsVisits() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public boolean isSetConsultId() {
        return (this.consultId != null);
    }

    public boolean isSetContactNo() {
        return (this.contactNo != null);
    }

    public boolean isSetDeptId() {
        return (this.deptId != null);
    }

    public boolean isSetDeptName() {
        return (this.deptName != null);
    }

    public boolean isSetDesc() {
        return (this.desc != null);
    }

    public boolean isSetDiamonds() {
        return (this.diamonds != null);
    }

    public boolean isSetDiseases() {
        return (this.diseases != null);
    }

    public boolean isSetDocId() {
        return (this.docId != null);
    }

    public boolean isSetDrTeams() {
        return (this.drTeams != null);
    }

    public boolean isSetEduExps() {
        return (this.eduExps != null);
    }

    public boolean isSetEvalNumber() {
        return (this.evalNumber != null);
    }

    public boolean isSetEvalScores() {
        return (this.evalScores != null);
    }

    public boolean isSetFlowers() {
        return (this.flowers != null);
    }

    public boolean isSetGender() {
        return (this.gender != null);
    }

    public boolean isSetHeadImg() {
        return (this.headImg != null);
    }

    /**
     * A fresh object already passes this test, because the no-arg constructor installs a
     * RespHeader.
     */
    public boolean isSetHeader() {
        return (this.header != null);
    }

    /**
     * Tests bit 0. Example: bitfield 9 (bits 0 and 3) gives true here and for isSetUserId, and
     * false for the other two primitives.
     */
    public boolean isSetHospId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHospName() {
        return (this.hospName != null);
    }

    public boolean isSetIsConsulted() {
        return (this.isConsulted != null);
    }

    public boolean isSetIsFavor() {
        return (this.isFavor != null);
    }

    /**
     * Tests bit 1 of the bitfield, independent of whether the stored boolean is true or false.
     */
    public boolean isSetIsRegisted() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public boolean isSetJobPlaces() {
        return (this.jobPlaces != null);
    }

    public boolean isSetLevelName() {
        return (this.levelName != null);
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public boolean isSetQualStatus() {
        return (this.qualStatus != null);
    }

    public boolean isSetRemark() {
        return (this.remark != null);
    }

    public boolean isSetServiceCode() {
        return (this.serviceCode != null);
    }

    public boolean isSetServices() {
        return (this.services != null);
    }

    public boolean isSetSpecialNote() {
        return (this.specialNote != null);
    }

    public boolean isSetTitleStatus() {
        return (this.titleStatus != null);
    }

    public boolean isSetTotalVisits() {
        return (this.totalVisits != null);
    }

    /**
     * Tests bit 3; with bitfield 8 only userId counts as set.
     */
    public boolean isSetUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public boolean isSetWorkExps() {
        return (this.workExps != null);
    }

    /**
     * Picks the factory registered for the protocol's reported scheme class and lets its scheme
     * fill this object. The static block registers only StandardScheme, so the protocol passed in
     * must report that class.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Any non-null value marks the field present; passing null makes it absent, the same as
     * unsetBornDate.
     */
    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    /**
     * Only false does anything, by nulling the value. A string cannot be marked present without a
     * value, so true is a no-op, and the reader calls it only after assigning the string.
     */
    public void setBornDateIsSet(boolean value) {
        if (!value) {
            this.bornDate = null;
        }
    }

    /**
     * Stores the value and then sets bit 2, so even 0 is afterwards written, hashed and compared.
     */
    public void setConsVisits(long consVisits) {
        this.consVisits = consVisits;
        setConsVisitsIsSet(true);
    }

    /**
     * Touches only bit 2 and leaves the stored number as it was; clearing and then setting the bit
     * again brings the old value back into effect.
     */
    public void setConsVisitsIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public void setConsultIdIsSet(boolean value) {
        if (!value) {
            this.consultId = null;
        }
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setContactNoIsSet(boolean value) {
        if (!value) {
            this.contactNo = null;
        }
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptIdIsSet(boolean value) {
        if (!value) {
            this.deptId = null;
        }
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNameIsSet(boolean value) {
        if (!value) {
            this.deptName = null;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescIsSet(boolean value) {
        if (!value) {
            this.desc = null;
        }
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public void setDiamondsIsSet(boolean value) {
        if (!value) {
            this.diamonds = null;
        }
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up here; null makes
     * diseases absent.
     */
    public void setDiseases(List<String> diseases) {
        this.diseases = diseases;
    }

    public void setDiseasesIsSet(boolean value) {
        if (!value) {
            this.diseases = null;
        }
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocIdIsSet(boolean value) {
        if (!value) {
            this.docId = null;
        }
    }

    public void setDrTeams(List<DrTeamDto> drTeams) {
        this.drTeams = drTeams;
    }

    public void setDrTeamsIsSet(boolean value) {
        if (!value) {
            this.drTeams = null;
        }
    }

    public void setEduExps(List<EduExpDto> eduExps) {
        this.eduExps = eduExps;
    }

    public void setEduExpsIsSet(boolean value) {
        if (!value) {
            this.eduExps = null;
        }
    }

    public void setEvalNumber(String evalNumber) {
        this.evalNumber = evalNumber;
    }

    public void setEvalNumberIsSet(boolean value) {
        if (!value) {
            this.evalNumber = null;
        }
    }

    public void setEvalScores(String evalScores) {
        this.evalScores = evalScores;
    }

    public void setEvalScoresIsSet(boolean value) {
        if (!value) {
            this.evalScores = null;
        }
    }

    /**
     * Generic setter. A null value unsets the field, including the primitives, where only the
     * presence bit is cleared; any other value is cast to the field's type and passed to the typed
     * setter. A value of the wrong type throws ClassCastException: HOSP_ID needs an Integer and
     * will not take a Long. The default branch does nothing.
     */
    public void setFieldValue(GetDrResp._Fields field, Object value) {
        switch (field) {
            case HEADER:
                if (value == null) {
                    // Null means unset: header becomes absent, so validate skips it and the writer
                    // omits field 1.
                    unsetHeader();
                } else {
                    setHeader((RespHeader) value);
                }
                return;
            case DEPT_ID:
                if (value == null) {
                    unsetDeptId();
                } else {
                    setDeptId((String) value);
                }
                return;
            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                return;
            case LEVEL_NAME:
                if (value == null) {
                    unsetLevelName();
                } else {
                    setLevelName((String) value);
                }
                return;
            case DEPT_NAME:
                if (value == null) {
                    unsetDeptName();
                } else {
                    setDeptName((String) value);
                }
                return;
            case HOSP_NAME:
                if (value == null) {
                    unsetHospName();
                } else {
                    setHospName((String) value);
                }
                return;
            case BORN_DATE:
                if (value == null) {
                    unsetBornDate();
                } else {
                    setBornDate((String) value);
                }
                return;
            case GENDER:
                if (value == null) {
                    unsetGender();
                } else {
                    setGender((String) value);
                }
                return;
            case HEAD_IMG:
                if (value == null) {
                    unsetHeadImg();
                } else {
                    setHeadImg((String) value);
                }
                return;
            case DESC:
                if (value == null) {
                    unsetDesc();
                } else {
                    setDesc((String) value);
                }
                return;
            case FLOWERS:
                if (value == null) {
                    unsetFlowers();
                } else {
                    setFlowers((String) value);
                }
                return;
            case SPECIAL_NOTE:
                if (value == null) {
                    unsetSpecialNote();
                } else {
                    setSpecialNote((String) value);
                }
                return;
            case IS_FAVOR:
                if (value == null) {
                    unsetIsFavor();
                } else {
                    setIsFavor((String) value);
                }
                return;
            case TOTAL_VISITS:
                if (value == null) {
                    unsetTotalVisits();
                } else {
                    setTotalVisits((String) value);
                }
                return;
            case EVAL_SCORES:
                if (value == null) {
                    unsetEvalScores();
                } else {
                    setEvalScores((String) value);
                }
                return;
            case EVAL_NUMBER:
                if (value == null) {
                    unsetEvalNumber();
                } else {
                    setEvalNumber((String) value);
                }
                return;
            case IS_CONSULTED:
                if (value == null) {
                    unsetIsConsulted();
                } else {
                    setIsConsulted((String) value);
                }
                return;
            case CONSULT_ID:
                if (value == null) {
                    unsetConsultId();
                } else {
                    setConsultId((String) value);
                }
                return;
            case DOC_ID:
                if (value == null) {
                    unsetDocId();
                } else {
                    setDocId((String) value);
                }
                return;
            case HOSP_ID:
                if (value == null) {
                    unsetHospId();
                } else {
                    // Unboxing and passing the value through setHospId also sets bit 0, so the
                    // value counts immediately.
                    setHospId(((Integer) value).intValue());
                }
                return;
            case IS_REGISTED:
                if (value == null) {
                    // Clears bit 1 only; the stored boolean stays and getFieldValue still returns
                    // it.
                    unsetIsRegisted();
                } else {
                    setIsRegisted(((Boolean) value).booleanValue());
                }
                return;
            case SERVICE_CODE:
                if (value == null) {
                    unsetServiceCode();
                } else {
                    setServiceCode((String) value);
                }
                return;
            case TITLE_STATUS:
                if (value == null) {
                    unsetTitleStatus();
                } else {
                    setTitleStatus((String) value);
                }
                return;
            case QUAL_STATUS:
                if (value == null) {
                    unsetQualStatus();
                } else {
                    setQualStatus((String) value);
                }
                return;
            case CONTACT_NO:
                if (value == null) {
                    unsetContactNo();
                } else {
                    setContactNo((String) value);
                }
                return;
            case DIAMONDS:
                if (value == null) {
                    unsetDiamonds();
                } else {
                    setDiamonds((String) value);
                }
                return;
            case REMARK:
                if (value == null) {
                    unsetRemark();
                } else {
                    setRemark((String) value);
                }
                return;
            case JOB_PLACES:
                if (value == null) {
                    unsetJobPlaces();
                } else {
                    // The cast checks only that value is a List; its element types are not checked
                    // here.
                    setJobPlaces((List<JobPlaceDto>) value);
                }
                return;
            case WORK_EXPS:
                if (value == null) {
                    unsetWorkExps();
                } else {
                    setWorkExps((List<WorkExpDto>) value);
                }
                return;
            case EDU_EXPS:
                if (value == null) {
                    unsetEduExps();
                } else {
                    setEduExps((List<EduExpDto>) value);
                }
                return;
            case SERVICES:
                if (value == null) {
                    unsetServices();
                } else {
                    setServices((List<ServiceDto>) value);
                }
                return;
            case CONS_VISITS:
                if (value == null) {
                    unsetConsVisits();
                } else {
                    // CONS_VISITS and USER_ID take a Long; an Integer here throws
                    // ClassCastException before any state changes.
                    setConsVisits(((Long) value).longValue());
                }
                return;
            case DISEASES:
                if (value == null) {
                    unsetDiseases();
                } else {
                    setDiseases((List<String>) value);
                }
                return;
            case USER_ID:
                if (value == null) {
                    unsetUserId();
                } else {
                    setUserId(((Long) value).longValue());
                }
                return;
            case DR_TEAMS:
                if (value == null) {
                    unsetDrTeams();
                } else {
                    setDrTeams((List<DrTeamDto>) value);
                }
                return;
            // All 35 constants are handled above, so this branch runs for no field of this enum.
            default:
                break;
        }
    }

    public void setFlowers(String flowers) {
        this.flowers = flowers;
    }

    public void setFlowersIsSet(boolean value) {
        if (!value) {
            this.flowers = null;
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderIsSet(boolean value) {
        if (!value) {
            this.gender = null;
        }
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeadImgIsSet(boolean value) {
        if (!value) {
            this.headImg = null;
        }
    }

    /**
     * Stores the reference as given; null makes the header absent, after which validate skips it
     * and the writer omits field 1.
     */
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    /**
     * Sets the value first, then bit 0, so the new number counts as present from this call on.
     */
    public void setHospId(int hospId) {
        this.hospId = hospId;
        setHospIdIsSet(true);
    }

    /**
     * EncodingUtils.setBit turns bit 0 on or off in the byte. Example: with bitfield 8 (only
     * userId set), passing true gives 9, and passing false to a bitfield of 9 gives 8 again.
     */
    public void setHospIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospNameIsSet(boolean value) {
        if (!value) {
            this.hospName = null;
        }
    }

    public void setIsConsulted(String isConsulted) {
        this.isConsulted = isConsulted;
    }

    public void setIsConsultedIsSet(boolean value) {
        if (!value) {
            this.isConsulted = null;
        }
    }

    public void setIsFavor(String isFavor) {
        this.isFavor = isFavor;
    }

    public void setIsFavorIsSet(boolean value) {
        if (!value) {
            this.isFavor = null;
        }
    }

    /**
     * Stores the boolean and sets bit 1, so a set false is written and compared while an unset
     * false is not.
     */
    public void setIsRegisted(boolean isRegisted) {
        this.isRegisted = isRegisted;
        setIsRegistedIsSet(true);
    }

    /**
     * Sets or clears bit 1 only. Example: bitfield 4 (consVisits set) becomes 6 when true is
     * passed.
     */
    public void setIsRegistedIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public void setJobPlaces(List<JobPlaceDto> jobPlaces) {
        this.jobPlaces = jobPlaces;
    }

    public void setJobPlacesIsSet(boolean value) {
        if (!value) {
            this.jobPlaces = null;
        }
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelNameIsSet(boolean value) {
        if (!value) {
            this.levelName = null;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public void setQualStatus(String qualStatus) {
        this.qualStatus = qualStatus;
    }

    public void setQualStatusIsSet(boolean value) {
        if (!value) {
            this.qualStatus = null;
        }
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkIsSet(boolean value) {
        if (!value) {
            this.remark = null;
        }
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceCodeIsSet(boolean value) {
        if (!value) {
            this.serviceCode = null;
        }
    }

    public void setServices(List<ServiceDto> services) {
        this.services = services;
    }

    public void setServicesIsSet(boolean value) {
        if (!value) {
            this.services = null;
        }
    }

    public void setSpecialNote(String specialNote) {
        this.specialNote = specialNote;
    }

    public void setSpecialNoteIsSet(boolean value) {
        if (!value) {
            this.specialNote = null;
        }
    }

    public void setTitleStatus(String titleStatus) {
        this.titleStatus = titleStatus;
    }

    public void setTitleStatusIsSet(boolean value) {
        if (!value) {
            this.titleStatus = null;
        }
    }

    public void setTotalVisits(String totalVisits) {
        this.totalVisits = totalVisits;
    }

    public void setTotalVisitsIsSet(boolean value) {
        if (!value) {
            this.totalVisits = null;
        }
    }

    /**
     * Stores the value and sets bit 3, so the writer will emit field 34 from now on.
     */
    public void setUserId(long userId) {
        this.userId = userId;
        setUserIdIsSet(true);
    }

    /**
     * Sets or clears bit 3 without touching userId. Example: bitfield 1 becomes 9 with true.
     */
    public void setUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public void setWorkExps(List<WorkExpDto> workExps) {
        this.workExps = workExps;
    }

    public void setWorkExpsIsSet(boolean value) {
        if (!value) {
            this.workExps = null;
        }
    }

    /**
     * Lists every object field and prints null for absent ones, but includes hospId, isRegisted,
     * consVisits and userId only when their bits are set, so an unset primitive leaves no key at
     * all. Every part after header begins with ", ", which is why the conditional parts carry
     * their own separator inside their if-blocks.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetDrResp(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }
        sb.append(", ");
        sb.append("deptId:");
        if (this.deptId == null) {
            sb.append("null");
        } else {
            sb.append(this.deptId);
        }
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("levelName:");
        if (this.levelName == null) {
            sb.append("null");
        } else {
            sb.append(this.levelName);
        }
        sb.append(", ");
        sb.append("deptName:");
        if (this.deptName == null) {
            sb.append("null");
        } else {
            sb.append(this.deptName);
        }
        sb.append(", ");
        sb.append("hospName:");
        if (this.hospName == null) {
            sb.append("null");
        } else {
            sb.append(this.hospName);
        }
        sb.append(", ");
        sb.append("bornDate:");
        if (this.bornDate == null) {
            sb.append("null");
        } else {
            sb.append(this.bornDate);
        }
        sb.append(", ");
        sb.append("gender:");
        if (this.gender == null) {
            sb.append("null");
        } else {
            sb.append(this.gender);
        }
        sb.append(", ");
        sb.append("headImg:");
        if (this.headImg == null) {
            sb.append("null");
        } else {
            sb.append(this.headImg);
        }
        sb.append(", ");
        sb.append("desc:");
        if (this.desc == null) {
            sb.append("null");
        } else {
            sb.append(this.desc);
        }
        sb.append(", ");
        sb.append("flowers:");
        if (this.flowers == null) {
            sb.append("null");
        } else {
            sb.append(this.flowers);
        }
        sb.append(", ");
        sb.append("specialNote:");
        if (this.specialNote == null) {
            sb.append("null");
        } else {
            sb.append(this.specialNote);
        }
        sb.append(", ");
        sb.append("isFavor:");
        if (this.isFavor == null) {
            sb.append("null");
        } else {
            sb.append(this.isFavor);
        }
        sb.append(", ");
        sb.append("totalVisits:");
        if (this.totalVisits == null) {
            sb.append("null");
        } else {
            sb.append(this.totalVisits);
        }
        sb.append(", ");
        sb.append("evalScores:");
        if (this.evalScores == null) {
            sb.append("null");
        } else {
            sb.append(this.evalScores);
        }
        sb.append(", ");
        sb.append("evalNumber:");
        if (this.evalNumber == null) {
            sb.append("null");
        } else {
            sb.append(this.evalNumber);
        }
        sb.append(", ");
        sb.append("isConsulted:");
        if (this.isConsulted == null) {
            sb.append("null");
        } else {
            sb.append(this.isConsulted);
        }
        sb.append(", ");
        sb.append("consultId:");
        if (this.consultId == null) {
            sb.append("null");
        } else {
            sb.append(this.consultId);
        }
        sb.append(", ");
        sb.append("docId:");
        if (this.docId == null) {
            sb.append("null");
        } else {
            sb.append(this.docId);
        }
        // hospId appears after docId only when bit 0 is set; with hospId 12 the text gains ",
        // hospId:12" at this point.
        if (isSetHospId()) {
            sb.append(", ");
            sb.append("hospId:");
            sb.append(this.hospId);
        }
        if (isSetIsRegisted()) {
            sb.append(", ");
            sb.append("isRegisted:");
            sb.append(this.isRegisted);
        }
        sb.append(", ");
        sb.append("serviceCode:");
        if (this.serviceCode == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceCode);
        }
        sb.append(", ");
        sb.append("titleStatus:");
        if (this.titleStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.titleStatus);
        }
        sb.append(", ");
        sb.append("qualStatus:");
        if (this.qualStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.qualStatus);
        }
        sb.append(", ");
        sb.append("contactNo:");
        if (this.contactNo == null) {
            sb.append("null");
        } else {
            sb.append(this.contactNo);
        }
        sb.append(", ");
        sb.append("diamonds:");
        if (this.diamonds == null) {
            sb.append("null");
        } else {
            sb.append(this.diamonds);
        }
        sb.append(", ");
        sb.append("remark:");
        if (this.remark == null) {
            sb.append("null");
        } else {
            sb.append(this.remark);
        }
        sb.append(", ");
        sb.append("jobPlaces:");
        if (this.jobPlaces == null) {
            sb.append("null");
        } else {
            sb.append(this.jobPlaces);
        }
        sb.append(", ");
        sb.append("workExps:");
        if (this.workExps == null) {
            sb.append("null");
        } else {
            sb.append(this.workExps);
        }
        sb.append(", ");
        sb.append("eduExps:");
        if (this.eduExps == null) {
            sb.append("null");
        } else {
            sb.append(this.eduExps);
        }
        sb.append(", ");
        sb.append("services:");
        if (this.services == null) {
            sb.append("null");
        } else {
            sb.append(this.services);
        }
        // consVisits is printed between services and diseases only when set; an unset one is left
        // out rather than shown as 0.
        if (isSetConsVisits()) {
            sb.append(", ");
            sb.append("consVisits:");
            sb.append(this.consVisits);
        }
        sb.append(", ");
        sb.append("diseases:");
        if (this.diseases == null) {
            sb.append("null");
        } else {
            sb.append(this.diseases);
        }
        if (isSetUserId()) {
            sb.append(", ");
            sb.append("userId:");
            sb.append(this.userId);
        }
        sb.append(", ");
        sb.append("drTeams:");
        if (this.drTeams == null) {
            sb.append("null");
        } else {
            sb.append(this.drTeams);
        }
        // Closes the parenthesis opened in the builder's initial text.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Nulls the value, which is all that presence means for a string field.
     */
    public void unsetBornDate() {
        this.bornDate = null;
    }

    /**
     * Clears bit 2 only. The old number stays in consVisits and getConsVisits still returns it,
     * but equals, hashCode, compareTo, toString and the writer ignore it from now on.
     */
    public void unsetConsVisits() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public void unsetConsultId() {
        this.consultId = null;
    }

    public void unsetContactNo() {
        this.contactNo = null;
    }

    public void unsetDeptId() {
        this.deptId = null;
    }

    public void unsetDeptName() {
        this.deptName = null;
    }

    public void unsetDesc() {
        this.desc = null;
    }

    public void unsetDiamonds() {
        this.diamonds = null;
    }

    public void unsetDiseases() {
        this.diseases = null;
    }

    public void unsetDocId() {
        this.docId = null;
    }

    public void unsetDrTeams() {
        this.drTeams = null;
    }

    public void unsetEduExps() {
        this.eduExps = null;
    }

    public void unsetEvalNumber() {
        this.evalNumber = null;
    }

    public void unsetEvalScores() {
        this.evalScores = null;
    }

    public void unsetFlowers() {
        this.flowers = null;
    }

    public void unsetGender() {
        this.gender = null;
    }

    public void unsetHeadImg() {
        this.headImg = null;
    }

    /**
     * With header null, validate has nothing to check and the writer skips field 1; a later read
     * or clear() installs a new header.
     */
    public void unsetHeader() {
        this.header = null;
    }

    /**
     * Clears bit 0 only; hospId keeps its number, and setHospIdIsSet(true) would make it count
     * again.
     */
    public void unsetHospId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public void unsetHospName() {
        this.hospName = null;
    }

    public void unsetIsConsulted() {
        this.isConsulted = null;
    }

    public void unsetIsFavor() {
        this.isFavor = null;
    }

    /**
     * Clears bit 1 only; the stored boolean is left as it is.
     */
    public void unsetIsRegisted() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public void unsetJobPlaces() {
        this.jobPlaces = null;
    }

    public void unsetLevelName() {
        this.levelName = null;
    }

    public void unsetName() {
        this.name = null;
    }

    public void unsetQualStatus() {
        this.qualStatus = null;
    }

    public void unsetRemark() {
        this.remark = null;
    }

    public void unsetServiceCode() {
        this.serviceCode = null;
    }

    public void unsetServices() {
        this.services = null;
    }

    public void unsetSpecialNote() {
        this.specialNote = null;
    }

    public void unsetTitleStatus() {
        this.titleStatus = null;
    }

    public void unsetTotalVisits() {
        this.totalVisits = null;
    }

    /**
     * Clears bit 3 only; userId keeps its raw number for the getter.
     */
    public void unsetUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public void unsetWorkExps() {
        this.workExps = null;
    }

    /**
     * No field is required, so the only check is delegating to the header's own validate when a
     * header is present. The reader calls this after parsing and the writer before emitting, so a
     * header that fails its check stops both.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }
    }

    /**
     * Uses the same scheme lookup as read, so it also needs a protocol that reports
     * StandardScheme, and it validates before writing any byte.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    static {
        // Registers the standard scheme factory as the single entry in schemes. This block comes
        // after the map's initializer in the text, so the map already exists when it runs.
        schemes.put(StandardScheme.class, new GetDrRespStandardSchemeFactory());
    }

    /**
     * Presence bits for the four primitive fields, one bit each: hospId 0, isRegisted 1,
     * consVisits 2, userId 3. A byte leaves room for eight such fields. Example: with isRegisted
     * and consVisits set the value is 6. The copy constructor copies it and readObject zeroes it.
     */
    private byte __isset_bitfield = 0;

    /**
     * Names the bit positions; the setters, testers and clearers use the matching literal numbers
     * directly, so changing a constant here alone would not move any bit.
     */
    private static final int __HOSPID_ISSET_ID = 0;

    private static final int __ISREGISTED_ISSET_ID = 1;

    private static final int __CONSVISITS_ISSET_ID = 2;

    private static final int __USERID_ISSET_ID = 3;

    /**
     * Field metadata keyed by _Fields, filled in the last static block, wrapped unmodifiable, and
     * also registered with FieldMetaData under this class.
     */
    public static final Map<GetDrResp._Fields, FieldMetaData> metaDataMap;

    /**
     * Lists the four fields marked OPTIONAL in the metadata, the same four whose presence is
     * tracked in the bitfield.
     */
    private static final GetDrResp._Fields[] optionals;

    /**
     * Factory stored in schemes; each getScheme call hands out a new scheme object, and the scheme
     * keeps no state between calls.
     */
    private static class GetDrRespStandardSchemeFactory implements SchemeFactory {
        private GetDrRespStandardSchemeFactory() {
        }

        public GetDrResp.GetDrRespStandardScheme getScheme() {
            return new GetDrResp.GetDrRespStandardScheme();
        }
    }

    /**
     * Reader and writer for the standard field-by-field encoding; both act on the struct passed in
     * and write straight into or read straight from its private fields.
     */
    private static class GetDrRespStandardScheme extends StandardScheme<GetDrResp> {
        private GetDrRespStandardScheme() {
        }

        /**
         * Reads fields until a STOP marker and dispatches on the numeric id. A known id with the
         * expected wire type is decoded into its field and marked set; a known id with another
         * type, or an unknown id, is skipped with TProtocolUtil.skip, so extra or changed fields
         * from a sender do not break parsing. Fields that never arrive keep whatever the target
         * held before, so reading into a reused object without clear() can mix old and new values.
         */
        public void read(TProtocol iprot, GetDrResp struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // STOP ends the struct; its absence keeps the loop reading fields from the
                // protocol.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            // A new RespHeader is built and filled, replacing any header the
                            // target held rather than merging into it.
                            struct.header = new RespHeader();
                            struct.header.read(iprot);
                            // For object fields the IsSet(true) call changes nothing, because
                            // presence is non-null and the value was just assigned.
                            struct.setHeaderIsSet(true);
                            break;
                        }
                        // Id 1 arriving with a type other than STRUCT is consumed and dropped,
                        // leaving the current header unchanged.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2:
                        if (schemeField.type == TType.STRING) {
                            // readString returns the decoded string, which becomes present because
                            // it is non-null.
                            struct.deptId = iprot.readString();
                            struct.setDeptIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 3:
                        if (schemeField.type == TType.STRING) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 4:
                        if (schemeField.type == TType.STRING) {
                            struct.levelName = iprot.readString();
                            struct.setLevelNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 5:
                        if (schemeField.type == TType.STRING) {
                            struct.deptName = iprot.readString();
                            struct.setDeptNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 6:
                        if (schemeField.type == TType.STRING) {
                            struct.hospName = iprot.readString();
                            struct.setHospNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 7:
                        if (schemeField.type == TType.STRING) {
                            struct.bornDate = iprot.readString();
                            struct.setBornDateIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 8:
                        if (schemeField.type == TType.STRING) {
                            struct.gender = iprot.readString();
                            struct.setGenderIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 9:
                        if (schemeField.type == TType.STRING) {
                            struct.headImg = iprot.readString();
                            struct.setHeadImgIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 10:
                        if (schemeField.type == TType.STRING) {
                            struct.desc = iprot.readString();
                            struct.setDescIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 11:
                        if (schemeField.type == TType.STRING) {
                            struct.flowers = iprot.readString();
                            struct.setFlowersIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 12:
                        if (schemeField.type == TType.STRING) {
                            struct.specialNote = iprot.readString();
                            struct.setSpecialNoteIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 13:
                        if (schemeField.type == TType.STRING) {
                            struct.isFavor = iprot.readString();
                            struct.setIsFavorIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 14:
                        if (schemeField.type == TType.STRING) {
                            struct.totalVisits = iprot.readString();
                            struct.setTotalVisitsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 15:
                        if (schemeField.type == TType.STRING) {
                            struct.evalScores = iprot.readString();
                            struct.setEvalScoresIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 16:
                        if (schemeField.type == TType.STRING) {
                            struct.evalNumber = iprot.readString();
                            struct.setEvalNumberIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 17:
                        if (schemeField.type == TType.STRING) {
                            struct.isConsulted = iprot.readString();
                            struct.setIsConsultedIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 18:
                        if (schemeField.type == TType.STRING) {
                            struct.consultId = iprot.readString();
                            struct.setConsultIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 19:
                        if (schemeField.type == TType.STRING) {
                            struct.docId = iprot.readString();
                            struct.setDocIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 20:
                        // Only an I32 is accepted for id 20; another type falls through to skip,
                        // leaving hospId and bit 0 as they were.
                        if (schemeField.type == TType.I32) {
                            struct.hospId = iprot.readI32();
                            // Setting bit 0 is what makes the freshly read value count; without it
                            // the value would be stored but treated as absent everywhere.
                            struct.setHospIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 21:
                        if (schemeField.type == TType.BOOL) {
                            // The decoded boolean counts only once bit 1 is set on the next line.
                            struct.isRegisted = iprot.readBool();
                            struct.setIsRegistedIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 22:
                        if (schemeField.type == TType.STRING) {
                            struct.serviceCode = iprot.readString();
                            struct.setServiceCodeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 23:
                        if (schemeField.type == TType.STRING) {
                            struct.titleStatus = iprot.readString();
                            struct.setTitleStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 24:
                        if (schemeField.type == TType.STRING) {
                            struct.qualStatus = iprot.readString();
                            struct.setQualStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 25:
                        if (schemeField.type == TType.STRING) {
                            struct.contactNo = iprot.readString();
                            struct.setContactNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 26:
                        if (schemeField.type == TType.STRING) {
                            struct.diamonds = iprot.readString();
                            struct.setDiamondsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 27:
                        if (schemeField.type == TType.STRING) {
                            struct.remark = iprot.readString();
                            struct.setRemarkIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 28:
                        if (schemeField.type == TType.LIST) {
                            // The count from the list header presizes the ArrayList and bounds the
                            // loop, and each element reads itself as a nested struct. A count of 0
                            // gives an empty but present list.
                            TList list = iprot.readListBegin();
                            // The previous jobPlaces list is replaced, not appended to, so a
                            // reused object ends up with only the elements from this message.
                            struct.jobPlaces = new ArrayList<JobPlaceDto>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                JobPlaceDto elem;
                                elem = new JobPlaceDto();
                                elem.read(iprot);
                                struct.jobPlaces.add(elem);
                            }
                            iprot.readListEnd();
                            struct.setJobPlacesIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 29:
                        if (schemeField.type == TType.LIST) {
                            // Same list pattern for workExps: new list sized by the announced
                            // count, each element read by WorkExpDto.read.
                            TList list = iprot.readListBegin();
                            struct.workExps = new ArrayList<WorkExpDto>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                WorkExpDto elem;
                                elem = new WorkExpDto();
                                elem.read(iprot);
                                struct.workExps.add(elem);
                            }
                            iprot.readListEnd();
                            struct.setWorkExpsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 30:
                        if (schemeField.type == TType.LIST) {
                            TList list = iprot.readListBegin();
                            struct.eduExps = new ArrayList<EduExpDto>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                EduExpDto elem;
                                elem = new EduExpDto();
                                elem.read(iprot);
                                struct.eduExps.add(elem);
                            }
                            iprot.readListEnd();
                            struct.setEduExpsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 31:
                        if (schemeField.type == TType.LIST) {
                            TList list = iprot.readListBegin();
                            struct.services = new ArrayList<ServiceDto>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                ServiceDto elem;
                                elem = new ServiceDto();
                                elem.read(iprot);
                                struct.services.add(elem);
                            }
                            iprot.readListEnd();
                            struct.setServicesIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 32:
                        if (schemeField.type == TType.I64) {
                            // Reads the 64-bit value; the following call sets bit 2 so it counts
                            // as present.
                            struct.consVisits = iprot.readI64();
                            struct.setConsVisitsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 33:
                        if (schemeField.type == TType.LIST) {
                            TList list = iprot.readListBegin();
                            // Elements are plain strings read straight from the protocol, not
                            // nested structs, and the list replaces any previous diseases.
                            struct.diseases = new ArrayList<String>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                String elem;
                                elem = iprot.readString();
                                struct.diseases.add(elem);
                            }
                            iprot.readListEnd();
                            struct.setDiseasesIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 34:
                        if (schemeField.type == TType.I64) {
                            struct.userId = iprot.readI64();
                            struct.setUserIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 35:
                        if (schemeField.type == TType.LIST) {
                            TList list = iprot.readListBegin();
                            // drTeams is created here even when absent before, so receiving field
                            // 35 turns it from null to a list, possibly empty.
                            struct.drTeams = new ArrayList<DrTeamDto>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                DrTeamDto elem;
                                elem = new DrTeamDto();
                                elem.read(iprot);
                                struct.drTeams.add(elem);
                            }
                            iprot.readListEnd();
                            struct.setDrTeamsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    // Ids outside 1 to 35 are consumed and ignored, so extra fields from a sender
                    // are dropped without error.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Each field is closed, skipped ones included, before the next readFieldBegin.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after all fields are in, so a header received at any position is checked.
            struct.validate();
        }

        /**
         * Validates first, then writes fields in ascending id order: object fields only when
         * non-null, primitives only when their bits are set, ending with a STOP marker that the
         * reader's loop waits for. Example: a fresh object after only setUserId(9) writes header
         * (1), the four empty lists (28 to 31) and userId (34), and nothing else.
         */
        public void write(TProtocol oprot, GetDrResp struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GetDrResp.STRUCT_DESC);
            if (struct.header != null) {
                oprot.writeFieldBegin(GetDrResp.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.deptId != null) {
                oprot.writeFieldBegin(GetDrResp.DEPT_ID_FIELD_DESC);
                oprot.writeString(struct.deptId);
                oprot.writeFieldEnd();
            }
            if (struct.name != null) {
                oprot.writeFieldBegin(GetDrResp.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            if (struct.levelName != null) {
                oprot.writeFieldBegin(GetDrResp.LEVEL_NAME_FIELD_DESC);
                oprot.writeString(struct.levelName);
                oprot.writeFieldEnd();
            }
            if (struct.deptName != null) {
                oprot.writeFieldBegin(GetDrResp.DEPT_NAME_FIELD_DESC);
                oprot.writeString(struct.deptName);
                oprot.writeFieldEnd();
            }
            if (struct.hospName != null) {
                oprot.writeFieldBegin(GetDrResp.HOSP_NAME_FIELD_DESC);
                oprot.writeString(struct.hospName);
                oprot.writeFieldEnd();
            }
            if (struct.bornDate != null) {
                oprot.writeFieldBegin(GetDrResp.BORN_DATE_FIELD_DESC);
                oprot.writeString(struct.bornDate);
                oprot.writeFieldEnd();
            }
            if (struct.gender != null) {
                oprot.writeFieldBegin(GetDrResp.GENDER_FIELD_DESC);
                oprot.writeString(struct.gender);
                oprot.writeFieldEnd();
            }
            if (struct.headImg != null) {
                oprot.writeFieldBegin(GetDrResp.HEAD_IMG_FIELD_DESC);
                oprot.writeString(struct.headImg);
                oprot.writeFieldEnd();
            }
            if (struct.desc != null) {
                oprot.writeFieldBegin(GetDrResp.DESC_FIELD_DESC);
                oprot.writeString(struct.desc);
                oprot.writeFieldEnd();
            }
            if (struct.flowers != null) {
                oprot.writeFieldBegin(GetDrResp.FLOWERS_FIELD_DESC);
                oprot.writeString(struct.flowers);
                oprot.writeFieldEnd();
            }
            if (struct.specialNote != null) {
                oprot.writeFieldBegin(GetDrResp.SPECIAL_NOTE_FIELD_DESC);
                oprot.writeString(struct.specialNote);
                oprot.writeFieldEnd();
            }
            if (struct.isFavor != null) {
                oprot.writeFieldBegin(GetDrResp.IS_FAVOR_FIELD_DESC);
                oprot.writeString(struct.isFavor);
                oprot.writeFieldEnd();
            }
            if (struct.totalVisits != null) {
                oprot.writeFieldBegin(GetDrResp.TOTAL_VISITS_FIELD_DESC);
                oprot.writeString(struct.totalVisits);
                oprot.writeFieldEnd();
            }
            if (struct.evalScores != null) {
                oprot.writeFieldBegin(GetDrResp.EVAL_SCORES_FIELD_DESC);
                oprot.writeString(struct.evalScores);
                oprot.writeFieldEnd();
            }
            if (struct.evalNumber != null) {
                oprot.writeFieldBegin(GetDrResp.EVAL_NUMBER_FIELD_DESC);
                oprot.writeString(struct.evalNumber);
                oprot.writeFieldEnd();
            }
            if (struct.isConsulted != null) {
                oprot.writeFieldBegin(GetDrResp.IS_CONSULTED_FIELD_DESC);
                oprot.writeString(struct.isConsulted);
                oprot.writeFieldEnd();
            }
            if (struct.consultId != null) {
                oprot.writeFieldBegin(GetDrResp.CONSULT_ID_FIELD_DESC);
                oprot.writeString(struct.consultId);
                oprot.writeFieldEnd();
            }
            if (struct.docId != null) {
                oprot.writeFieldBegin(GetDrResp.DOC_ID_FIELD_DESC);
                oprot.writeString(struct.docId);
                oprot.writeFieldEnd();
            }
            // hospId is written only when bit 0 is set, so an unset field takes no space on the
            // wire and the reader leaves the target's hospId untouched.
            if (struct.isSetHospId()) {
                oprot.writeFieldBegin(GetDrResp.HOSP_ID_FIELD_DESC);
                oprot.writeI32(struct.hospId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsRegisted()) {
                oprot.writeFieldBegin(GetDrResp.IS_REGISTED_FIELD_DESC);
                oprot.writeBool(struct.isRegisted);
                oprot.writeFieldEnd();
            }
            if (struct.serviceCode != null) {
                oprot.writeFieldBegin(GetDrResp.SERVICE_CODE_FIELD_DESC);
                oprot.writeString(struct.serviceCode);
                oprot.writeFieldEnd();
            }
            if (struct.titleStatus != null) {
                oprot.writeFieldBegin(GetDrResp.TITLE_STATUS_FIELD_DESC);
                oprot.writeString(struct.titleStatus);
                oprot.writeFieldEnd();
            }
            if (struct.qualStatus != null) {
                oprot.writeFieldBegin(GetDrResp.QUAL_STATUS_FIELD_DESC);
                oprot.writeString(struct.qualStatus);
                oprot.writeFieldEnd();
            }
            if (struct.contactNo != null) {
                oprot.writeFieldBegin(GetDrResp.CONTACT_NO_FIELD_DESC);
                oprot.writeString(struct.contactNo);
                oprot.writeFieldEnd();
            }
            if (struct.diamonds != null) {
                oprot.writeFieldBegin(GetDrResp.DIAMONDS_FIELD_DESC);
                oprot.writeString(struct.diamonds);
                oprot.writeFieldEnd();
            }
            if (struct.remark != null) {
                oprot.writeFieldBegin(GetDrResp.REMARK_FIELD_DESC);
                oprot.writeString(struct.remark);
                oprot.writeFieldEnd();
            }
            if (struct.jobPlaces != null) {
                oprot.writeFieldBegin(GetDrResp.JOB_PLACES_FIELD_DESC);
                // The list header carries element type STRUCT and the count, which the reader uses
                // as its loop bound; then each element writes itself in list order.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.jobPlaces.size()));
                for (JobPlaceDto dto : struct.jobPlaces) {
                    dto.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.workExps != null) {
                oprot.writeFieldBegin(GetDrResp.WORK_EXPS_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.workExps.size()));
                for (WorkExpDto dto : struct.workExps) {
                    dto.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.eduExps != null) {
                oprot.writeFieldBegin(GetDrResp.EDU_EXPS_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.eduExps.size()));
                for (EduExpDto dto : struct.eduExps) {
                    dto.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.services != null) {
                oprot.writeFieldBegin(GetDrResp.SERVICES_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.services.size()));
                for (ServiceDto dto : struct.services) {
                    dto.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.isSetConsVisits()) {
                oprot.writeFieldBegin(GetDrResp.CONS_VISITS_FIELD_DESC);
                oprot.writeI64(struct.consVisits);
                oprot.writeFieldEnd();
            }
            if (struct.diseases != null) {
                oprot.writeFieldBegin(GetDrResp.DISEASES_FIELD_DESC);
                // diseases is written as a STRING list, with each element going through
                // writeString.
                oprot.writeListBegin(new TList(TType.STRING, struct.diseases.size()));
                for (String disease : struct.diseases) {
                    oprot.writeString(disease);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.isSetUserId()) {
                oprot.writeFieldBegin(GetDrResp.USER_ID_FIELD_DESC);
                oprot.writeI64(struct.userId);
                oprot.writeFieldEnd();
            }
            if (struct.drTeams != null) {
                oprot.writeFieldBegin(GetDrResp.DR_TEAMS_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.drTeams.size()));
                for (DrTeamDto dto : struct.drTeams) {
                    dto.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // STOP closes the field sequence, so the reader's loop knows no further fields follow
            // in this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps each of the 35 fields to its wire id and its name for generic access. findByThriftId
     * switches on the id, while findByName uses a map built when the enum loads.
     */
    public enum _Fields implements TFieldIdEnum {

        HEADER((short) 1, "header"),
        DEPT_ID((short) 2, "deptId"),
        NAME((short) 3, "name"),
        LEVEL_NAME((short) 4, "levelName"),
        DEPT_NAME((short) 5, "deptName"),
        HOSP_NAME((short) 6, "hospName"),
        BORN_DATE((short) 7, "bornDate"),
        GENDER((short) 8, "gender"),
        HEAD_IMG((short) 9, "headImg"),
        DESC((short) 10, "desc"),
        FLOWERS((short) 11, "flowers"),
        SPECIAL_NOTE((short) 12, "specialNote"),
        IS_FAVOR((short) 13, "isFavor"),
        TOTAL_VISITS((short) 14, "totalVisits"),
        EVAL_SCORES((short) 15, "evalScores"),
        EVAL_NUMBER((short) 16, "evalNumber"),
        IS_CONSULTED((short) 17, "isConsulted"),
        CONSULT_ID((short) 18, "consultId"),
        DOC_ID((short) 19, "docId"),
        HOSP_ID((short) 20, "hospId"),
        IS_REGISTED((short) 21, "isRegisted"),
        SERVICE_CODE((short) 22, "serviceCode"),
        TITLE_STATUS((short) 23, "titleStatus"),
        QUAL_STATUS((short) 24, "qualStatus"),
        CONTACT_NO((short) 25, "contactNo"),
        DIAMONDS((short) 26, "diamonds"),
        REMARK((short) 27, "remark"),
        JOB_PLACES((short) 28, "jobPlaces"),
        WORK_EXPS((short) 29, "workExps"),
        EDU_EXPS((short) 30, "eduExps"),
        SERVICES((short) 31, "services"),
        CONS_VISITS((short) 32, "consVisits"),
        DISEASES((short) 33, "diseases"),
        USER_ID((short) 34, "userId"),
        DR_TEAMS((short) 35, "drTeams");

        /**
         * Filled in the enum's static block from every constant's field name; a lookup with an
         * unknown name returns null.
         */
        private static final Map<String, _Fields> byName;

        /**
         * The name as used in the descriptors, such as "deptId", not the constant name DEPT_ID.
         */
        private final String _fieldName;

        private final short _thriftId;

        /**
         * Returns null for any id not in 1 to 35, for example 0 or 36; fieldForId passes that null
         * straight back to its caller.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return DEPT_ID;
                case 3:
                    return NAME;
                case 4:
                    return LEVEL_NAME;
                case 5:
                    return DEPT_NAME;
                case 6:
                    return HOSP_NAME;
                case 7:
                    return BORN_DATE;
                case 8:
                    return GENDER;
                case 9:
                    return HEAD_IMG;
                case 10:
                    return DESC;
                case 11:
                    return FLOWERS;
                case 12:
                    return SPECIAL_NOTE;
                case 13:
                    return IS_FAVOR;
                case 14:
                    return TOTAL_VISITS;
                case 15:
                    return EVAL_SCORES;
                case 16:
                    return EVAL_NUMBER;
                case 17:
                    return IS_CONSULTED;
                case 18:
                    return CONSULT_ID;
                case 19:
                    return DOC_ID;
                case 20:
                    return HOSP_ID;
                case 21:
                    return IS_REGISTED;
                case 22:
                    return SERVICE_CODE;
                case 23:
                    return TITLE_STATUS;
                case 24:
                    return QUAL_STATUS;
                case 25:
                    return CONTACT_NO;
                case 26:
                    return DIAMONDS;
                case 27:
                    return REMARK;
                case 28:
                    return JOB_PLACES;
                case 29:
                    return WORK_EXPS;
                case 30:
                    return EDU_EXPS;
                case 31:
                    return SERVICES;
                case 32:
                    return CONS_VISITS;
                case 33:
                    return DISEASES;
                case 34:
                    return USER_ID;
                case 35:
                    return DR_TEAMS;
            }
            return null;
        }

        /**
         * Same lookup as findByThriftId, but a missing id throws IllegalArgumentException whose
         * message includes the id, for example "Field 36 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Case-sensitive lookup by field name such as "deptId"; the constant name "DEPT_ID"
         * returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Runs after all constants exist, since enum constants are created before the enum's
            // static blocks; EnumSet.allOf visits them in declaration order, and each name maps to
            // its own constant.
            byName = new HashMap<>();
            for (_Fields field : EnumSet.allOf(GetDrResp._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }

    static {
        // Builds the metadata for every field: requirement DEFAULT for all but the four OPTIONAL
        // primitives, plus the value type, the list element type or the struct class. The map is
        // EnumMap-backed, so it iterates in id order.
        optionals = new _Fields[]{_Fields.HOSP_ID, _Fields.IS_REGISTED, _Fields.CONS_VISITS, _Fields.USER_ID};
        Map<GetDrResp._Fields, FieldMetaData> tmpMap = new EnumMap<>(GetDrResp._Fields.class);
        tmpMap.put(GetDrResp._Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, RespHeader.class)));
        tmpMap.put(GetDrResp._Fields.DEPT_ID, new FieldMetaData("deptId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.LEVEL_NAME, new FieldMetaData("levelName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.DEPT_NAME, new FieldMetaData("deptName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.HOSP_NAME, new FieldMetaData("hospName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.BORN_DATE, new FieldMetaData("bornDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.HEAD_IMG, new FieldMetaData("headImg", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.DESC, new FieldMetaData("desc", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.FLOWERS, new FieldMetaData("flowers", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.SPECIAL_NOTE, new FieldMetaData("specialNote", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.IS_FAVOR, new FieldMetaData("isFavor", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.TOTAL_VISITS, new FieldMetaData("totalVisits", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.EVAL_SCORES, new FieldMetaData("evalScores", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.EVAL_NUMBER, new FieldMetaData("evalNumber", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.IS_CONSULTED, new FieldMetaData("isConsulted", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.CONSULT_ID, new FieldMetaData("consultId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.DOC_ID, new FieldMetaData("docId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // hospId is OPTIONAL, which matches its presence bit and the writer emitting it only when
        // that bit is set.
        tmpMap.put(GetDrResp._Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(GetDrResp._Fields.IS_REGISTED, new FieldMetaData("isRegisted", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(GetDrResp._Fields.SERVICE_CODE, new FieldMetaData("serviceCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.TITLE_STATUS, new FieldMetaData("titleStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.QUAL_STATUS, new FieldMetaData("qualStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.CONTACT_NO, new FieldMetaData("contactNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.DIAMONDS, new FieldMetaData("diamonds", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(GetDrResp._Fields.REMARK, new FieldMetaData("remark", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // List fields record both the LIST type and their element metadata, here a struct of
        // JobPlaceDto, so generic code can see what each element holds.
        tmpMap.put(GetDrResp._Fields.JOB_PLACES, new FieldMetaData("jobPlaces", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobPlaceDto.class))));
        tmpMap.put(GetDrResp._Fields.WORK_EXPS, new FieldMetaData("workExps", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, WorkExpDto.class))));
        tmpMap.put(GetDrResp._Fields.EDU_EXPS, new FieldMetaData("eduExps", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, EduExpDto.class))));
        tmpMap.put(GetDrResp._Fields.SERVICES, new FieldMetaData("services", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ServiceDto.class))));
        tmpMap.put(GetDrResp._Fields.CONS_VISITS, new FieldMetaData("consVisits", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(GetDrResp._Fields.DISEASES, new FieldMetaData("diseases", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        tmpMap.put(GetDrResp._Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(GetDrResp._Fields.DR_TEAMS, new FieldMetaData("drTeams", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DrTeamDto.class))));
        // Wrapped unmodifiable before publishing, so callers cannot add or replace entries through
        // metaDataMap.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the same map with FieldMetaData under GetDrResp.class, so generic Thrift code
        // can look it up by class.
        FieldMetaData.addStructMetaDataMap(GetDrResp.class, metaDataMap);
    }
}
