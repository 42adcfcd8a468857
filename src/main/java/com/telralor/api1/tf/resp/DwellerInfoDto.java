/*
 * Holds one record of twenty-five optional fields, twenty-four strings plus one list of strings,
 * and moves it to and from Apache Thrift protocols. A field counts as set exactly when its Java
 * field is non-null. The getters, setters, unset methods, the field-id enum and the generic
 * setFieldValue, getFieldValue and isSet all work on the same private fields, with no separate
 * presence flags. Encoding and decoding go through read and write, which fetch the nested standard
 * scheme from a static map and walk the fields by id; Java serialization uses the same path
 * through the compact protocol. equals, hashCode and compareTo all check presence first and value
 * second, field by field in id order, so they agree on which records match.
 */
package com.telralor.api1.tf.resp;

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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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
 * Implements TBase so generic Thrift code can read, write, copy and inspect an instance by field
 * id. Comparable ordering is the field-by-field order defined in compareTo, and copies are made
 * through deepCopy or the copy constructor.
 */
@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
public class DwellerInfoDto implements TBase<DwellerInfoDto, DwellerInfoDto._Fields>, Serializable,
		Cloneable, Comparable<DwellerInfoDto> {
	// Struct descriptor passed to writeStructBegin. The binary and compact protocols do not put
	// the struct name on the wire, so the bytes they produce do not depend on it.
	private static final TStruct STRUCT_DESC = new TStruct("DwellerInfoDto");

	// Each descriptor pairs a field name with its wire type and field id. The id, not the name, is
	// written before each value by the binary and compact protocols, and the reader's switch
	// matches on it. Ids 1 to 25 must therefore stay fixed for any peer sharing this layout; if
	// one changed, the peer would skip the field or place it in the wrong slot.
	private static final TField DWELLER_ID_FIELD_DESC = new TField("dwellerID", TType.STRING, (short) 1);
	private static final TField DWELLER_NAME_FIELD_DESC = new TField("dwellerName", TType.STRING, (short) 2);
	private static final TField DWELLER_GENDER_FIELD_DESC = new TField("dwellerGender", TType.STRING, (short) 3);
	private static final TField BIRTH_DATE_FIELD_DESC = new TField("birthDate", TType.STRING, (short) 4);
	private static final TField REGION_FIELD_DESC = new TField("region", TType.STRING, (short) 5);
	private static final TField ID_NUMBER_FIELD_DESC = new TField("idNumber", TType.STRING, (short) 6);
	private static final TField BLOOD_TYPE_FIELD_DESC = new TField("bloodType", TType.STRING, (short) 7);
	private static final TField PHONE_FIELD_DESC = new TField("phone", TType.STRING, (short) 8);
	private static final TField MARITAL_STS_FIELD_DESC = new TField("maritalSts", TType.STRING, (short) 9);
	private static final TField WORK_UNIT_FIELD_DESC = new TField("workUnit", TType.STRING, (short) 10);
	private static final TField ADDR_FIELD_DESC = new TField("addr", TType.STRING, (short) 11);
	private static final TField LAST_FOLLOWUP_ID_FIELD_DESC = new TField("lastFollowupID", TType.STRING, (short) 12);
	private static final TField LINK_B_FIELD_DESC = new TField("linkB", TType.STRING, (short) 13);
	private static final TField LINK_D_FIELD_DESC = new TField("linkD", TType.STRING, (short) 14);
	private static final TField SIGN_STATUS_FIELD_DESC = new TField("signStatus", TType.STRING, (short) 15);
	// caseTypes is the only non-string field. It is written as a LIST, and the reader accepts id
	// 16 only when the incoming type is LIST, skipping it otherwise.
	private static final TField CASE_TYPES_FIELD_DESC = new TField("caseTypes", TType.LIST, (short) 16);
	private static final TField DISABILITY_FIELD_DESC = new TField("disability", TType.STRING, (short) 17);
	private static final TField FAMILY_HISTORY_FIELD_DESC = new TField("familyHistory", TType.STRING, (short) 18);
	private static final TField ALLERGICHISTORY_FIELD_DESC = new TField("allergichistory", TType.STRING, (short) 19);
	private static final TField HEALTH_RECORD_CODE_FIELD_DESC = new TField("healthRecordCode", TType.STRING, (short) 20);
	private static final TField CONTRACT_ID_FIELD_DESC = new TField("contractID", TType.STRING, (short) 21);
	private static final TField PROVINCE_FIELD_DESC = new TField("province", TType.STRING, (short) 22);
	private static final TField CITY_FIELD_DESC = new TField("city", TType.STRING, (short) 23);
	private static final TField AREA_FIELD_DESC = new TField("area", TType.STRING, (short) 24);
	private static final TField LINK_R_FIELD_DESC = new TField("linkR", TType.STRING, (short) 25);
	// Maps a scheme class to the factory that builds it. Only StandardScheme is registered, in the
	// static block below, so read and write work with protocols whose getScheme returns
	// StandardScheme.class; for any other scheme class the map lookup yields null.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	// Every data field uses null to mean unset: isSetX tests for non-null, the writer omits null
	// fields, and equals, hashCode and compareTo compare presence before value.
	private String dwellerID;
	private String dwellerName;
	private String dwellerGender;
	private String birthDate;
	private String region;
	private String idNumber;
	private String bloodType;
	private String phone;
	private String maritalSts;
	private String workUnit;
	private String addr;
	private String lastFollowupID;
	private String linkB;
	private String linkD;
	private String signStatus;
	// The only collection field. It may be null (unset), empty (set with no elements, still
	// written as a zero-length list), or hold strings in order; equality and ordering both depend
	// on element order.
	private List<String> caseTypes;
	private String disability;
	private String familyHistory;
	private String allergichistory;
	private String healthRecordCode;
	private String contractID;
	private String province;
	private String city;
	private String area;
	private String linkR;
	// Per-field metadata keyed by the enum, built once in the static block and exposed read-only
	// to generic Thrift tools.
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	static {
		// Registers the only scheme factory. The class's static initializer runs on first use, so
		// this entry exists before any read or write can run.
		schemes.put(StandardScheme.class, new DwellerInfoDtoStandardSchemeFactory());
		// An EnumMap iterates in enum declaration order, which here matches field ids 1 to 25, so
		// tools walking metaDataMap see fields in id order.
		Map tmpMap = new EnumMap(_Fields.class);
		// Every field is marked DEFAULT, neither required nor optional, which matches validate
		// having nothing to check.
		tmpMap.put(_Fields.DWELLER_ID,
				new FieldMetaData("dwellerID", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.DWELLER_NAME,
				new FieldMetaData("dwellerName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.DWELLER_GENDER,
				new FieldMetaData("dwellerGender", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.BIRTH_DATE, new FieldMetaData("birthDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.REGION, new FieldMetaData("region", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.ID_NUMBER, new FieldMetaData("idNumber", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.BLOOD_TYPE, new FieldMetaData("bloodType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.PHONE, new FieldMetaData("phone", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.MARITAL_STS, new FieldMetaData("maritalSts", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.WORK_UNIT, new FieldMetaData("workUnit", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.ADDR, new FieldMetaData("addr", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.LAST_FOLLOWUP_ID,
				new FieldMetaData("lastFollowupID", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.LINK_B, new FieldMetaData("linkB", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.LINK_D, new FieldMetaData("linkD", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.SIGN_STATUS, new FieldMetaData("signStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		// The list entry nests a string element type inside ListMetaData so reflective tools know
		// both the container type and its element type.
		tmpMap.put(_Fields.CASE_TYPES,
				new FieldMetaData("caseTypes", TFieldRequirementType.DEFAULT,
						new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
		tmpMap.put(_Fields.DISABILITY, new FieldMetaData("disability", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.FAMILY_HISTORY,
				new FieldMetaData("familyHistory", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.ALLERGICHISTORY,
				new FieldMetaData("allergichistory", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.HEALTH_RECORD_CODE,
				new FieldMetaData("healthRecordCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.CONTRACT_ID, new FieldMetaData("contractID", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.PROVINCE, new FieldMetaData("province", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.CITY, new FieldMetaData("city", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.AREA, new FieldMetaData("area", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.LINK_R, new FieldMetaData("linkR", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		// Wrapping makes the public map read-only; a caller that tries to put into it gets
		// UnsupportedOperationException.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map in Thrift's global registry under this class, so
		// FieldMetaData.getStructMetaDataMap can find it by class.
		FieldMetaData.addStructMetaDataMap(DwellerInfoDto.class, metaDataMap);
	}

	// Leaves every field null, so a fresh instance has nothing set and writes as an empty struct
	// holding only the stop marker.
	public DwellerInfoDto() {
	}

	// Copies only the fields the other instance has set; unset ones stay null here too. Strings
	// are shared by reference since they are immutable, while caseTypes gets its own ArrayList so
	// later adds or removes on either copy do not reach the other. Passing null throws
	// NullPointerException on the first isSet call.
	public DwellerInfoDto(DwellerInfoDto other) {
		if (other.isSetDwellerID()) {
			this.dwellerID = other.dwellerID;
		}
		if (other.isSetDwellerName()) {
			this.dwellerName = other.dwellerName;
		}
		if (other.isSetDwellerGender()) {
			this.dwellerGender = other.dwellerGender;
		}
		if (other.isSetBirthDate()) {
			this.birthDate = other.birthDate;
		}
		if (other.isSetRegion()) {
			this.region = other.region;
		}
		if (other.isSetIdNumber()) {
			this.idNumber = other.idNumber;
		}
		if (other.isSetBloodType()) {
			this.bloodType = other.bloodType;
		}
		if (other.isSetPhone()) {
			this.phone = other.phone;
		}
		if (other.isSetMaritalSts()) {
			this.maritalSts = other.maritalSts;
		}
		if (other.isSetWorkUnit()) {
			this.workUnit = other.workUnit;
		}
		if (other.isSetAddr()) {
			this.addr = other.addr;
		}
		if (other.isSetLastFollowupID()) {
			this.lastFollowupID = other.lastFollowupID;
		}
		if (other.isSetLinkB()) {
			this.linkB = other.linkB;
		}
		if (other.isSetLinkD()) {
			this.linkD = other.linkD;
		}
		if (other.isSetSignStatus()) {
			this.signStatus = other.signStatus;
		}
		if (other.isSetCaseTypes()) {
			// A fresh list with the same elements in the same order; an empty source yields an
			// empty but set list, not null.
			List __this__caseTypes = new ArrayList();
			for (String other_element : other.caseTypes) {
				String other_element_element = other_element;

				__this__caseTypes.add(other_element_element);
			}
			this.caseTypes = __this__caseTypes;
		}
		if (other.isSetDisability()) {
			this.disability = other.disability;
		}
		if (other.isSetFamilyHistory()) {
			this.familyHistory = other.familyHistory;
		}
		if (other.isSetAllergichistory()) {
			this.allergichistory = other.allergichistory;
		}
		if (other.isSetHealthRecordCode()) {
			this.healthRecordCode = other.healthRecordCode;
		}
		if (other.isSetContractID()) {
			this.contractID = other.contractID;
		}
		if (other.isSetProvince()) {
			this.province = other.province;
		}
		if (other.isSetCity()) {
			this.city = other.city;
		}
		if (other.isSetArea()) {
			this.area = other.area;
		}
		// The last field in id order; like the others it is copied only when set, so an unset
		// linkR stays null in the copy.
		if (other.isSetLinkR())
			this.linkR = other.linkR;
	}

	// Sets all twenty-five fields at once; a null argument leaves that field unset. caseTypes is
	// stored as given, not copied, so the caller's list and this object share it and changes made
	// through either are visible to both.
	public DwellerInfoDto(String dwellerID, String dwellerName, String dwellerGender, String birthDate, String region,
			String idNumber, String bloodType, String phone, String maritalSts, String workUnit, String addr,
			String lastFollowupID, String linkB, String linkD, String signStatus, List<String> caseTypes,
			String disability, String familyHistory, String allergichistory, String healthRecordCode,
			String contractID, String province, String city, String area, String linkR) {
		this();
		this.dwellerID = dwellerID;
		this.dwellerName = dwellerName;
		this.dwellerGender = dwellerGender;
		this.birthDate = birthDate;
		this.region = region;
		this.idNumber = idNumber;
		this.bloodType = bloodType;
		this.phone = phone;
		this.maritalSts = maritalSts;
		this.workUnit = workUnit;
		this.addr = addr;
		this.lastFollowupID = lastFollowupID;
		this.linkB = linkB;
		this.linkD = linkD;
		this.signStatus = signStatus;
		this.caseTypes = caseTypes;
		this.disability = disability;
		this.familyHistory = familyHistory;
		this.allergichistory = allergichistory;
		this.healthRecordCode = healthRecordCode;
		this.contractID = contractID;
		this.province = province;
		this.city = city;
		this.area = area;
		this.linkR = linkR;
	}

	// Returns an independent copy through the copy constructor: the same set fields, the same
	// values and a separate caseTypes list. Example: copying an object whose caseTypes is [a] and
	// then calling addToCaseTypes(b) on the copy leaves the original at [a].
	public DwellerInfoDto deepCopy() {
		return new DwellerInfoDto(this);
	}

	// Returns the object to the state of the no-argument constructor by nulling every field,
	// caseTypes included, so every isSet method then returns false and write emits only the stop
	// marker.
	public void clear() {
		this.dwellerID = null;
		this.dwellerName = null;
		this.dwellerGender = null;
		this.birthDate = null;
		this.region = null;
		this.idNumber = null;
		this.bloodType = null;
		this.phone = null;
		this.maritalSts = null;
		this.workUnit = null;
		this.addr = null;
		this.lastFollowupID = null;
		this.linkB = null;
		this.linkD = null;
		this.signStatus = null;
		this.caseTypes = null;
		this.disability = null;
		this.familyHistory = null;
		this.allergichistory = null;
		this.healthRecordCode = null;
		this.contractID = null;
		this.province = null;
		this.city = null;
		this.area = null;
		this.linkR = null;
	}

	// Java deserialization hook: instead of restoring fields the default way, it decodes a
	// compact-protocol Thrift struct from the object stream into this instance. It pairs with
	// writeObject, so the bytes must come from that method.
	private void readObject(ObjectInputStream in) throws IOException {
		try {
			// The transport reads directly from the object stream, so the struct's bytes must sit
			// at the current stream position.
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			// A Thrift decoding error is passed on as IOException with the TException as its
			// cause, matching the checked exception that serialization allows.
			throw new IOException(te);
		}
	}

	// Java serialization hook: writes the object as a compact-protocol Thrift struct rather than
	// the default field layout, so the stream holds only the set fields, each tagged by id.
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// Uses the same protocol as readObject; the two must match or the reader would
			// misparse the field headers.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	// Returns the stored value, or null when the field is unset; the same holds for every plain
	// string getter below.
	public String getDwellerID() {
		return this.dwellerID;
	}

	// Accepts null, which has the same effect as unsetDwellerID.
	public void setDwellerID(String dwellerID) {
		this.dwellerID = dwellerID;
	}

	// After this, isSetDwellerID returns false and the writer omits field 1 entirely.
	public void unsetDwellerID() {
		this.dwellerID = null;
	}

	// The presence test used by equals, hashCode, compareTo and the copy constructor; any non-null
	// string counts as set, even one of length zero.
	public boolean isSetDwellerID() {
		return this.dwellerID != null;
	}

	// Presence comes from the value, so passing true does nothing; only false changes state, by
	// nulling the field. The reader calls this with true right after assigning a value, where it
	// is a no-op. Every setXIsSet method below follows the same rule.
	public void setDwellerIDIsSet(boolean value) {
		if (!value)
			this.dwellerID = null;
	}

	public String getDwellerName() {
		return this.dwellerName;
	}

	public void setDwellerName(String dwellerName) {
		this.dwellerName = dwellerName;
	}

	public void unsetDwellerName() {
		this.dwellerName = null;
	}

	public boolean isSetDwellerName() {
		return this.dwellerName != null;
	}

	public void setDwellerNameIsSet(boolean value) {
		if (!value)
			this.dwellerName = null;
	}

	public String getDwellerGender() {
		return this.dwellerGender;
	}

	public void setDwellerGender(String dwellerGender) {
		this.dwellerGender = dwellerGender;
	}

	public void unsetDwellerGender() {
		this.dwellerGender = null;
	}

	public boolean isSetDwellerGender() {
		return this.dwellerGender != null;
	}

	public void setDwellerGenderIsSet(boolean value) {
		if (!value)
			this.dwellerGender = null;
	}

	public String getBirthDate() {
		return this.birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void unsetBirthDate() {
		this.birthDate = null;
	}

	public boolean isSetBirthDate() {
		return this.birthDate != null;
	}

	public void setBirthDateIsSet(boolean value) {
		if (!value)
			this.birthDate = null;
	}

	public String getRegion() {
		return this.region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void unsetRegion() {
		this.region = null;
	}

	public boolean isSetRegion() {
		return this.region != null;
	}

	public void setRegionIsSet(boolean value) {
		if (!value)
			this.region = null;
	}

	public String getIdNumber() {
		return this.idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void unsetIdNumber() {
		this.idNumber = null;
	}

	public boolean isSetIdNumber() {
		return this.idNumber != null;
	}

	public void setIdNumberIsSet(boolean value) {
		if (!value)
			this.idNumber = null;
	}

	public String getBloodType() {
		return this.bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void unsetBloodType() {
		this.bloodType = null;
	}

	public boolean isSetBloodType() {
		return this.bloodType != null;
	}

	public void setBloodTypeIsSet(boolean value) {
		if (!value)
			this.bloodType = null;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void unsetPhone() {
		this.phone = null;
	}

	public boolean isSetPhone() {
		return this.phone != null;
	}

	public void setPhoneIsSet(boolean value) {
		if (!value)
			this.phone = null;
	}

	public String getMaritalSts() {
		return this.maritalSts;
	}

	public void setMaritalSts(String maritalSts) {
		this.maritalSts = maritalSts;
	}

	public void unsetMaritalSts() {
		this.maritalSts = null;
	}

	public boolean isSetMaritalSts() {
		return this.maritalSts != null;
	}

	public void setMaritalStsIsSet(boolean value) {
		if (!value)
			this.maritalSts = null;
	}

	public String getWorkUnit() {
		return this.workUnit;
	}

	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}

	public void unsetWorkUnit() {
		this.workUnit = null;
	}

	public boolean isSetWorkUnit() {
		return this.workUnit != null;
	}

	public void setWorkUnitIsSet(boolean value) {
		if (!value)
			this.workUnit = null;
	}

	public String getAddr() {
		return this.addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void unsetAddr() {
		this.addr = null;
	}

	public boolean isSetAddr() {
		return this.addr != null;
	}

	public void setAddrIsSet(boolean value) {
		if (!value)
			this.addr = null;
	}

	public String getLastFollowupID() {
		return this.lastFollowupID;
	}

	public void setLastFollowupID(String lastFollowupID) {
		this.lastFollowupID = lastFollowupID;
	}

	public void unsetLastFollowupID() {
		this.lastFollowupID = null;
	}

	public boolean isSetLastFollowupID() {
		return this.lastFollowupID != null;
	}

	public void setLastFollowupIDIsSet(boolean value) {
		if (!value)
			this.lastFollowupID = null;
	}

	public String getLinkB() {
		return this.linkB;
	}

	public void setLinkB(String linkB) {
		this.linkB = linkB;
	}

	public void unsetLinkB() {
		this.linkB = null;
	}

	public boolean isSetLinkB() {
		return this.linkB != null;
	}

	public void setLinkBIsSet(boolean value) {
		if (!value)
			this.linkB = null;
	}

	public String getLinkD() {
		return this.linkD;
	}

	public void setLinkD(String linkD) {
		this.linkD = linkD;
	}

	public void unsetLinkD() {
		this.linkD = null;
	}

	public boolean isSetLinkD() {
		return this.linkD != null;
	}

	public void setLinkDIsSet(boolean value) {
		if (!value)
			this.linkD = null;
	}

	public String getSignStatus() {
		return this.signStatus;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public void unsetSignStatus() {
		this.signStatus = null;
	}

	public boolean isSetSignStatus() {
		return this.signStatus != null;
	}

	public void setSignStatusIsSet(boolean value) {
		if (!value)
			this.signStatus = null;
	}

	// Returns 0 both when the list is unset and when it is set but empty; use isSetCaseTypes to
	// tell the two apart.
	public int getCaseTypesSize() {
		return this.caseTypes == null ? 0 : this.caseTypes.size();
	}

	// Returns null, not an empty iterator, when the list is unset, so callers must check before
	// looping. The iterator walks the live list held here, not a copy.
	public Iterator<String> getCaseTypesIterator() {
		return this.caseTypes == null ? null : this.caseTypes.iterator();
	}

	// Creates an ArrayList on first use, so adding to an unset field makes it set with one
	// element. Example: on a fresh object, addToCaseTypes(x) leaves getCaseTypesSize at 1. When
	// the list came from setCaseTypes or the all-fields constructor, the element goes into that
	// caller-supplied list object, which must support add.
	public void addToCaseTypes(String elem) {
		if (this.caseTypes == null) {
			this.caseTypes = new ArrayList();
		}
		this.caseTypes.add(elem);
	}

	// Returns the held list itself, not a copy, so changes made through it change this object and
	// what write will emit.
	public List<String> getCaseTypes() {
		return this.caseTypes;
	}

	// Stores the caller's list by reference. An empty list counts as set and is written as a
	// zero-length list, while null unsets the field.
	public void setCaseTypes(List<String> caseTypes) {
		this.caseTypes = caseTypes;
	}

	public void unsetCaseTypes() {
		// Drops the list reference entirely; unlike an empty list, an unset field is left out of
		// the output.
		this.caseTypes = null;
	}

	public boolean isSetCaseTypes() {
		return this.caseTypes != null;
	}

	public void setCaseTypesIsSet(boolean value) {
		if (!value)
			this.caseTypes = null;
	}

	public String getDisability() {
		return this.disability;
	}

	public void setDisability(String disability) {
		this.disability = disability;
	}

	public void unsetDisability() {
		this.disability = null;
	}

	public boolean isSetDisability() {
		return this.disability != null;
	}

	public void setDisabilityIsSet(boolean value) {
		if (!value)
			this.disability = null;
	}

	public String getFamilyHistory() {
		return this.familyHistory;
	}

	public void setFamilyHistory(String familyHistory) {
		this.familyHistory = familyHistory;
	}

	public void unsetFamilyHistory() {
		this.familyHistory = null;
	}

	public boolean isSetFamilyHistory() {
		return this.familyHistory != null;
	}

	public void setFamilyHistoryIsSet(boolean value) {
		if (!value)
			this.familyHistory = null;
	}

	public String getAllergichistory() {
		return this.allergichistory;
	}

	public void setAllergichistory(String allergichistory) {
		this.allergichistory = allergichistory;
	}

	public void unsetAllergichistory() {
		this.allergichistory = null;
	}

	public boolean isSetAllergichistory() {
		return this.allergichistory != null;
	}

	public void setAllergichistoryIsSet(boolean value) {
		if (!value)
			this.allergichistory = null;
	}

	public String getHealthRecordCode() {
		return this.healthRecordCode;
	}

	public void setHealthRecordCode(String healthRecordCode) {
		this.healthRecordCode = healthRecordCode;
	}

	public void unsetHealthRecordCode() {
		this.healthRecordCode = null;
	}

	public boolean isSetHealthRecordCode() {
		return this.healthRecordCode != null;
	}

	public void setHealthRecordCodeIsSet(boolean value) {
		if (!value)
			this.healthRecordCode = null;
	}

	public String getContractID() {
		return this.contractID;
	}

	public void setContractID(String contractID) {
		this.contractID = contractID;
	}

	public void unsetContractID() {
		this.contractID = null;
	}

	public boolean isSetContractID() {
		return this.contractID != null;
	}

	public void setContractIDIsSet(boolean value) {
		if (!value)
			this.contractID = null;
	}

	public String getProvince() {
		return this.province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void unsetProvince() {
		this.province = null;
	}

	public boolean isSetProvince() {
		return this.province != null;
	}

	public void setProvinceIsSet(boolean value) {
		if (!value)
			this.province = null;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void unsetCity() {
		this.city = null;
	}

	public boolean isSetCity() {
		return this.city != null;
	}

	public void setCityIsSet(boolean value) {
		if (!value)
			this.city = null;
	}

	public String getArea() {
		return this.area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void unsetArea() {
		this.area = null;
	}

	public boolean isSetArea() {
		return this.area != null;
	}

	public void setAreaIsSet(boolean value) {
		if (!value)
			this.area = null;
	}

	public String getLinkR() {
		return this.linkR;
	}

	public void setLinkR(String linkR) {
		this.linkR = linkR;
	}

	public void unsetLinkR() {
		this.linkR = null;
	}

	public boolean isSetLinkR() {
		return this.linkR != null;
	}

	public void setLinkRIsSet(boolean value) {
		if (!value)
			this.linkR = null;
	}

	// Generic setter used by reflective Thrift code. A null value unsets the chosen field;
	// anything else is cast to that field's type and stored through the typed setter. A value of
	// the wrong type throws ClassCastException, and a null field argument throws
	// NullPointerException from the switch.
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case DWELLER_ID:
			// Null goes to the unset method instead of the setter; each case follows this pattern,
			// so passing null never reaches a cast.
			if (value == null) {
				unsetDwellerID();
				break;
			}
			setDwellerID((String) value);

			break;
		case DWELLER_NAME:
			if (value == null) {
				unsetDwellerName();
				break;
			}
			setDwellerName((String) value);

			break;
		case DWELLER_GENDER:
			if (value == null) {
				unsetDwellerGender();
				break;
			}
			setDwellerGender((String) value);

			break;
		case BIRTH_DATE:
			if (value == null) {
				unsetBirthDate();
				break;
			}
			setBirthDate((String) value);

			break;
		case REGION:
			if (value == null) {
				unsetRegion();
				break;
			}
			setRegion((String) value);

			break;
		case ID_NUMBER:
			if (value == null) {
				unsetIdNumber();
				break;
			}
			setIdNumber((String) value);

			break;
		case BLOOD_TYPE:
			if (value == null) {
				unsetBloodType();
				break;
			}
			setBloodType((String) value);

			break;
		case PHONE:
			if (value == null) {
				unsetPhone();
				break;
			}
			setPhone((String) value);

			break;
		case MARITAL_STS:
			if (value == null) {
				unsetMaritalSts();
				break;
			}
			setMaritalSts((String) value);

			break;
		case WORK_UNIT:
			if (value == null) {
				unsetWorkUnit();
				break;
			}
			setWorkUnit((String) value);

			break;
		case ADDR:
			if (value == null) {
				unsetAddr();
				break;
			}
			setAddr((String) value);

			break;
		case LAST_FOLLOWUP_ID:
			if (value == null) {
				unsetLastFollowupID();
				break;
			}
			setLastFollowupID((String) value);

			break;
		case LINK_B:
			if (value == null) {
				unsetLinkB();
				break;
			}
			setLinkB((String) value);

			break;
		case LINK_D:
			if (value == null) {
				unsetLinkD();
				break;
			}
			setLinkD((String) value);

			break;
		case SIGN_STATUS:
			if (value == null) {
				unsetSignStatus();
				break;
			}
			setSignStatus((String) value);

			break;
		// The value is cast to a raw List, so its element types are not checked here; the list is
		// stored by reference, as in setCaseTypes.
		case CASE_TYPES:
			if (value == null) {
				unsetCaseTypes();
				break;
			}
			setCaseTypes((List) value);

			break;
		case DISABILITY:
			if (value == null) {
				unsetDisability();
				break;
			}
			setDisability((String) value);

			break;
		case FAMILY_HISTORY:
			if (value == null) {
				unsetFamilyHistory();
				break;
			}
			setFamilyHistory((String) value);

			break;
		case ALLERGICHISTORY:
			if (value == null) {
				unsetAllergichistory();
				break;
			}
			setAllergichistory((String) value);

			break;
		case HEALTH_RECORD_CODE:
			if (value == null) {
				unsetHealthRecordCode();
				break;
			}
			setHealthRecordCode((String) value);

			break;
		case CONTRACT_ID:
			if (value == null) {
				unsetContractID();
				break;
			}
			setContractID((String) value);

			break;
		case PROVINCE:
			if (value == null) {
				unsetProvince();
				break;
			}
			setProvince((String) value);

			break;
		case CITY:
			if (value == null) {
				unsetCity();
				break;
			}
			setCity((String) value);

			break;
		case AREA:
			if (value == null) {
				unsetArea();
				break;
			}
			setArea((String) value);

			break;
		case LINK_R:
			if (value == null) {
				unsetLinkR();
				break;
			}
			setLinkR((String) value);

			break;
		}
	}

	// Generic getter: returns the field's current value, or null when unset, and caseTypes comes
	// back as the live list. A null field throws NullPointerException from the switch.
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case DWELLER_ID:
			return getDwellerID();
		case DWELLER_NAME:
			return getDwellerName();
		case DWELLER_GENDER:
			return getDwellerGender();
		case BIRTH_DATE:
			return getBirthDate();
		case REGION:
			return getRegion();
		case ID_NUMBER:
			return getIdNumber();
		case BLOOD_TYPE:
			return getBloodType();
		case PHONE:
			return getPhone();
		case MARITAL_STS:
			return getMaritalSts();
		case WORK_UNIT:
			return getWorkUnit();
		case ADDR:
			return getAddr();
		case LAST_FOLLOWUP_ID:
			return getLastFollowupID();
		case LINK_B:
			return getLinkB();
		case LINK_D:
			return getLinkD();
		case SIGN_STATUS:
			return getSignStatus();
		case CASE_TYPES:
			return getCaseTypes();
		case DISABILITY:
			return getDisability();
		case FAMILY_HISTORY:
			return getFamilyHistory();
		case ALLERGICHISTORY:
			return getAllergichistory();
		case HEALTH_RECORD_CODE:
			return getHealthRecordCode();
		case CONTRACT_ID:
			return getContractID();
		case PROVINCE:
			return getProvince();
		case CITY:
			return getCity();
		case AREA:
			return getArea();
		case LINK_R:
			return getLinkR();
		}
		// Reached only if the enum gains a constant without a matching case above, since every
		// current constant returns from the switch.
		throw new IllegalStateException();
	}

	// Generic presence test that maps each enum constant to its isSetX method, which in every case
	// means the field is non-null.
	public boolean isSet(_Fields field) {
		// Rejects null up front with IllegalArgumentException rather than letting the switch throw
		// NullPointerException.
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case DWELLER_ID:
			return isSetDwellerID();
		case DWELLER_NAME:
			return isSetDwellerName();
		case DWELLER_GENDER:
			return isSetDwellerGender();
		case BIRTH_DATE:
			return isSetBirthDate();
		case REGION:
			return isSetRegion();
		case ID_NUMBER:
			return isSetIdNumber();
		case BLOOD_TYPE:
			return isSetBloodType();
		case PHONE:
			return isSetPhone();
		case MARITAL_STS:
			return isSetMaritalSts();
		case WORK_UNIT:
			return isSetWorkUnit();
		case ADDR:
			return isSetAddr();
		case LAST_FOLLOWUP_ID:
			return isSetLastFollowupID();
		case LINK_B:
			return isSetLinkB();
		case LINK_D:
			return isSetLinkD();
		case SIGN_STATUS:
			return isSetSignStatus();
		case CASE_TYPES:
			return isSetCaseTypes();
		case DISABILITY:
			return isSetDisability();
		case FAMILY_HISTORY:
			return isSetFamilyHistory();
		case ALLERGICHISTORY:
			return isSetAllergichistory();
		case HEALTH_RECORD_CODE:
			return isSetHealthRecordCode();
		case CONTRACT_ID:
			return isSetContractID();
		case PROVINCE:
			return isSetProvince();
		case CITY:
			return isSetCity();
		case AREA:
			return isSetArea();
		case LINK_R:
			return isSetLinkR();
		}
		throw new IllegalStateException();
	}

	// Accepts any object. Non-DwellerInfoDto values, including null, are unequal; instances go to
	// the typed overload, and a subclass instance also passes instanceof and is compared field by
	// field.
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if ((that instanceof DwellerInfoDto)) {
			return equals((DwellerInfoDto) that);
		}
		return false;
	}

	// Walks the fields in id order and stops at the first difference. For each field, both unset
	// counts as equal, exactly one set means unequal, and both set compares the values with
	// equals. Example: if this has dwellerID a and that has dwellerID unset, the first check sees
	// true versus false and returns false before any later field is looked at.
	public boolean equals(DwellerInfoDto that) {
		if (that == null) {
			return false;
		}
		boolean this_present_dwellerID = isSetDwellerID();
		boolean that_present_dwellerID = that.isSetDwellerID();
		// Enters only when at least one side has the field; when both are unset this block is
		// skipped and the field counts as matching.
		if ((this_present_dwellerID) || (that_present_dwellerID)) {
			if ((!this_present_dwellerID) || (!that_present_dwellerID)) {
				return false;
			}

			// Both values are non-null here because the check above returned when either was
			// missing, so this call cannot throw.
			if (!this.dwellerID.equals(that.dwellerID)) {
				return false;
			}

		}

		boolean this_present_dwellerName = isSetDwellerName();
		boolean that_present_dwellerName = that.isSetDwellerName();
		if ((this_present_dwellerName) || (that_present_dwellerName)) {
			if ((!this_present_dwellerName) || (!that_present_dwellerName)) {
				return false;
			}

			if (!this.dwellerName.equals(that.dwellerName)) {
				return false;
			}

		}

		boolean this_present_dwellerGender = isSetDwellerGender();
		boolean that_present_dwellerGender = that.isSetDwellerGender();
		if ((this_present_dwellerGender) || (that_present_dwellerGender)) {
			if ((!this_present_dwellerGender) || (!that_present_dwellerGender)) {
				return false;
			}

			if (!this.dwellerGender.equals(that.dwellerGender)) {
				return false;
			}

		}

		boolean this_present_birthDate = isSetBirthDate();
		boolean that_present_birthDate = that.isSetBirthDate();
		if ((this_present_birthDate) || (that_present_birthDate)) {
			if ((!this_present_birthDate) || (!that_present_birthDate)) {
				return false;
			}

			if (!this.birthDate.equals(that.birthDate)) {
				return false;
			}

		}

		boolean this_present_region = isSetRegion();
		boolean that_present_region = that.isSetRegion();
		if ((this_present_region) || (that_present_region)) {
			if ((!this_present_region) || (!that_present_region)) {
				return false;
			}

			if (!this.region.equals(that.region)) {
				return false;
			}

		}

		boolean this_present_idNumber = isSetIdNumber();
		boolean that_present_idNumber = that.isSetIdNumber();
		if ((this_present_idNumber) || (that_present_idNumber)) {
			if ((!this_present_idNumber) || (!that_present_idNumber)) {
				return false;
			}

			if (!this.idNumber.equals(that.idNumber)) {
				return false;
			}

		}

		boolean this_present_bloodType = isSetBloodType();
		boolean that_present_bloodType = that.isSetBloodType();
		if ((this_present_bloodType) || (that_present_bloodType)) {
			if ((!this_present_bloodType) || (!that_present_bloodType)) {
				return false;
			}

			if (!this.bloodType.equals(that.bloodType)) {
				return false;
			}

		}

		boolean this_present_phone = isSetPhone();
		boolean that_present_phone = that.isSetPhone();
		if ((this_present_phone) || (that_present_phone)) {
			if ((!this_present_phone) || (!that_present_phone)) {
				return false;
			}

			if (!this.phone.equals(that.phone)) {
				return false;
			}

		}

		boolean this_present_maritalSts = isSetMaritalSts();
		boolean that_present_maritalSts = that.isSetMaritalSts();
		if ((this_present_maritalSts) || (that_present_maritalSts)) {
			if ((!this_present_maritalSts) || (!that_present_maritalSts)) {
				return false;
			}

			if (!this.maritalSts.equals(that.maritalSts)) {
				return false;
			}

		}

		boolean this_present_workUnit = isSetWorkUnit();
		boolean that_present_workUnit = that.isSetWorkUnit();
		if ((this_present_workUnit) || (that_present_workUnit)) {
			if ((!this_present_workUnit) || (!that_present_workUnit)) {
				return false;
			}

			if (!this.workUnit.equals(that.workUnit)) {
				return false;
			}

		}

		boolean this_present_addr = isSetAddr();
		boolean that_present_addr = that.isSetAddr();
		if ((this_present_addr) || (that_present_addr)) {
			if ((!this_present_addr) || (!that_present_addr)) {
				return false;
			}

			if (!this.addr.equals(that.addr)) {
				return false;
			}

		}

		boolean this_present_lastFollowupID = isSetLastFollowupID();
		boolean that_present_lastFollowupID = that.isSetLastFollowupID();
		if ((this_present_lastFollowupID) || (that_present_lastFollowupID)) {
			if ((!this_present_lastFollowupID) || (!that_present_lastFollowupID)) {
				return false;
			}

			if (!this.lastFollowupID.equals(that.lastFollowupID)) {
				return false;
			}

		}

		boolean this_present_linkB = isSetLinkB();
		boolean that_present_linkB = that.isSetLinkB();
		if ((this_present_linkB) || (that_present_linkB)) {
			if ((!this_present_linkB) || (!that_present_linkB)) {
				return false;
			}

			if (!this.linkB.equals(that.linkB)) {
				return false;
			}

		}

		boolean this_present_linkD = isSetLinkD();
		boolean that_present_linkD = that.isSetLinkD();
		if ((this_present_linkD) || (that_present_linkD)) {
			if ((!this_present_linkD) || (!that_present_linkD)) {
				return false;
			}

			if (!this.linkD.equals(that.linkD)) {
				return false;
			}

		}

		boolean this_present_signStatus = isSetSignStatus();
		boolean that_present_signStatus = that.isSetSignStatus();
		if ((this_present_signStatus) || (that_present_signStatus)) {
			if ((!this_present_signStatus) || (!that_present_signStatus)) {
				return false;
			}

			if (!this.signStatus.equals(that.signStatus)) {
				return false;
			}

		}

		// List equality is element-wise and order-sensitive: [a, b] and [b, a] differ, while two
		// empty lists are equal because both count as set.
		boolean this_present_caseTypes = isSetCaseTypes();
		boolean that_present_caseTypes = that.isSetCaseTypes();
		if ((this_present_caseTypes) || (that_present_caseTypes)) {
			if ((!this_present_caseTypes) || (!that_present_caseTypes)) {
				return false;
			}

			if (!this.caseTypes.equals(that.caseTypes)) {
				return false;
			}

		}

		boolean this_present_disability = isSetDisability();
		boolean that_present_disability = that.isSetDisability();
		if ((this_present_disability) || (that_present_disability)) {
			if ((!this_present_disability) || (!that_present_disability)) {
				return false;
			}

			if (!this.disability.equals(that.disability)) {
				return false;
			}

		}

		boolean this_present_familyHistory = isSetFamilyHistory();
		boolean that_present_familyHistory = that.isSetFamilyHistory();
		if ((this_present_familyHistory) || (that_present_familyHistory)) {
			if ((!this_present_familyHistory) || (!that_present_familyHistory)) {
				return false;
			}

			if (!this.familyHistory.equals(that.familyHistory)) {
				return false;
			}

		}

		boolean this_present_allergichistory = isSetAllergichistory();
		boolean that_present_allergichistory = that.isSetAllergichistory();
		if ((this_present_allergichistory) || (that_present_allergichistory)) {
			if ((!this_present_allergichistory) || (!that_present_allergichistory)) {
				return false;
			}

			if (!this.allergichistory.equals(that.allergichistory)) {
				return false;
			}

		}

		boolean this_present_healthRecordCode = isSetHealthRecordCode();
		boolean that_present_healthRecordCode = that.isSetHealthRecordCode();
		if ((this_present_healthRecordCode) || (that_present_healthRecordCode)) {
			if ((!this_present_healthRecordCode) || (!that_present_healthRecordCode)) {
				return false;
			}

			if (!this.healthRecordCode.equals(that.healthRecordCode)) {
				return false;
			}

		}

		boolean this_present_contractID = isSetContractID();
		boolean that_present_contractID = that.isSetContractID();
		if ((this_present_contractID) || (that_present_contractID)) {
			if ((!this_present_contractID) || (!that_present_contractID)) {
				return false;
			}

			if (!this.contractID.equals(that.contractID)) {
				return false;
			}

		}

		boolean this_present_province = isSetProvince();
		boolean that_present_province = that.isSetProvince();
		if ((this_present_province) || (that_present_province)) {
			if ((!this_present_province) || (!that_present_province)) {
				return false;
			}

			if (!this.province.equals(that.province)) {
				return false;
			}

		}

		boolean this_present_city = isSetCity();
		boolean that_present_city = that.isSetCity();
		if ((this_present_city) || (that_present_city)) {
			if ((!this_present_city) || (!that_present_city)) {
				return false;
			}

			if (!this.city.equals(that.city)) {
				return false;
			}

		}

		boolean this_present_area = isSetArea();
		boolean that_present_area = that.isSetArea();
		if ((this_present_area) || (that_present_area)) {
			if ((!this_present_area) || (!that_present_area)) {
				return false;
			}

			if (!this.area.equals(that.area)) {
				return false;
			}

		}

		boolean this_present_linkR = isSetLinkR();
		boolean that_present_linkR = that.isSetLinkR();
		if ((this_present_linkR) || (that_present_linkR)) {
			if ((!this_present_linkR) || (!that_present_linkR)) {
				return false;
			}

			if (!this.linkR.equals(that.linkR)) {
				return false;
			}

		}

		// Reached only when every one of the twenty-five fields matched on presence and value.
		return true;
	}

	// Builds a list holding a presence flag for each field, followed by the value when present,
	// and hashes it with List.hashCode. The flags and values mirror what equals compares, so equal
	// objects produce equal hashes.
	public int hashCode() {
		List list = new ArrayList();

		boolean present_dwellerID = isSetDwellerID();
		// The flag is always added, so an unset field still leaves an entry: dwellerID unset
		// contributes just false, while dwellerID set to x contributes true then x.
		list.add(Boolean.valueOf(present_dwellerID));
		if (present_dwellerID) {
			list.add(this.dwellerID);
		}

		boolean present_dwellerName = isSetDwellerName();
		list.add(Boolean.valueOf(present_dwellerName));
		if (present_dwellerName) {
			list.add(this.dwellerName);
		}

		boolean present_dwellerGender = isSetDwellerGender();
		list.add(Boolean.valueOf(present_dwellerGender));
		if (present_dwellerGender) {
			list.add(this.dwellerGender);
		}

		boolean present_birthDate = isSetBirthDate();
		list.add(Boolean.valueOf(present_birthDate));
		if (present_birthDate) {
			list.add(this.birthDate);
		}

		boolean present_region = isSetRegion();
		list.add(Boolean.valueOf(present_region));
		if (present_region) {
			list.add(this.region);
		}

		boolean present_idNumber = isSetIdNumber();
		list.add(Boolean.valueOf(present_idNumber));
		if (present_idNumber) {
			list.add(this.idNumber);
		}

		boolean present_bloodType = isSetBloodType();
		list.add(Boolean.valueOf(present_bloodType));
		if (present_bloodType) {
			list.add(this.bloodType);
		}

		boolean present_phone = isSetPhone();
		list.add(Boolean.valueOf(present_phone));
		if (present_phone) {
			list.add(this.phone);
		}

		boolean present_maritalSts = isSetMaritalSts();
		list.add(Boolean.valueOf(present_maritalSts));
		if (present_maritalSts) {
			list.add(this.maritalSts);
		}

		boolean present_workUnit = isSetWorkUnit();
		list.add(Boolean.valueOf(present_workUnit));
		if (present_workUnit) {
			list.add(this.workUnit);
		}

		boolean present_addr = isSetAddr();
		list.add(Boolean.valueOf(present_addr));
		if (present_addr) {
			list.add(this.addr);
		}

		boolean present_lastFollowupID = isSetLastFollowupID();
		list.add(Boolean.valueOf(present_lastFollowupID));
		if (present_lastFollowupID) {
			list.add(this.lastFollowupID);
		}

		boolean present_linkB = isSetLinkB();
		list.add(Boolean.valueOf(present_linkB));
		if (present_linkB) {
			list.add(this.linkB);
		}

		boolean present_linkD = isSetLinkD();
		list.add(Boolean.valueOf(present_linkD));
		if (present_linkD) {
			list.add(this.linkD);
		}

		boolean present_signStatus = isSetSignStatus();
		list.add(Boolean.valueOf(present_signStatus));
		if (present_signStatus) {
			list.add(this.signStatus);
		}

		boolean present_caseTypes = isSetCaseTypes();
		list.add(Boolean.valueOf(present_caseTypes));
		if (present_caseTypes) {
			// The list itself is added, so its own hashCode, which depends on element order, feeds
			// the result.
			list.add(this.caseTypes);
		}

		boolean present_disability = isSetDisability();
		list.add(Boolean.valueOf(present_disability));
		if (present_disability) {
			list.add(this.disability);
		}

		boolean present_familyHistory = isSetFamilyHistory();
		list.add(Boolean.valueOf(present_familyHistory));
		if (present_familyHistory) {
			list.add(this.familyHistory);
		}

		boolean present_allergichistory = isSetAllergichistory();
		list.add(Boolean.valueOf(present_allergichistory));
		if (present_allergichistory) {
			list.add(this.allergichistory);
		}

		boolean present_healthRecordCode = isSetHealthRecordCode();
		list.add(Boolean.valueOf(present_healthRecordCode));
		if (present_healthRecordCode) {
			list.add(this.healthRecordCode);
		}

		boolean present_contractID = isSetContractID();
		list.add(Boolean.valueOf(present_contractID));
		if (present_contractID) {
			list.add(this.contractID);
		}

		boolean present_province = isSetProvince();
		list.add(Boolean.valueOf(present_province));
		if (present_province) {
			list.add(this.province);
		}

		boolean present_city = isSetCity();
		list.add(Boolean.valueOf(present_city));
		if (present_city) {
			list.add(this.city);
		}

		boolean present_area = isSetArea();
		list.add(Boolean.valueOf(present_area));
		if (present_area) {
			list.add(this.area);
		}

		boolean present_linkR = isSetLinkR();
		list.add(Boolean.valueOf(present_linkR));
		if (present_linkR) {
			list.add(this.linkR);
		}

		// Example: with only dwellerID set to x, the list holds true, x, then twenty-four false
		// flags, and the hash of that list is the result.
		return list.hashCode();
	}

	// Orders records field by field in id order. At each field an unset value sorts before a set
	// one, two set values compare with TBaseHelper.compareTo, and the first non-zero result
	// decides. A null argument throws NullPointerException at getClass.
	public int compareTo(DwellerInfoDto other) {
		// Objects of different runtime classes, such as a subclass, are ordered by class name, so
		// the field comparison only runs between objects of exactly this class.
		if (!DwellerInfoDto.class.equals(other.getClass())) {
			return DwellerInfoDto.class.getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Boolean comparison puts false before true. Example: this unset and other set gives
		// false.compareTo(true), which is negative, so this sorts first.
		lastComparison = Boolean.valueOf(isSetDwellerID()).compareTo(Boolean.valueOf(other.isSetDwellerID()));
		// Returns as soon as presence differs; values are compared only when both sides agree on
		// presence.
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Both sides are set here, because their flags compared equal and this one is set; the
		// strings then compare lexicographically by their char values.
		if (isSetDwellerID()) {
			lastComparison = TBaseHelper.compareTo(this.dwellerID, other.dwellerID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDwellerName()).compareTo(Boolean.valueOf(other.isSetDwellerName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDwellerName()) {
			lastComparison = TBaseHelper.compareTo(this.dwellerName, other.dwellerName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDwellerGender()).compareTo(Boolean.valueOf(other.isSetDwellerGender()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDwellerGender()) {
			lastComparison = TBaseHelper.compareTo(this.dwellerGender, other.dwellerGender);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetBirthDate()).compareTo(Boolean.valueOf(other.isSetBirthDate()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBirthDate()) {
			lastComparison = TBaseHelper.compareTo(this.birthDate, other.birthDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRegion()).compareTo(Boolean.valueOf(other.isSetRegion()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRegion()) {
			lastComparison = TBaseHelper.compareTo(this.region, other.region);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetIdNumber()).compareTo(Boolean.valueOf(other.isSetIdNumber()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIdNumber()) {
			lastComparison = TBaseHelper.compareTo(this.idNumber, other.idNumber);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetBloodType()).compareTo(Boolean.valueOf(other.isSetBloodType()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetBloodType()) {
			lastComparison = TBaseHelper.compareTo(this.bloodType, other.bloodType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPhone()).compareTo(Boolean.valueOf(other.isSetPhone()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPhone()) {
			lastComparison = TBaseHelper.compareTo(this.phone, other.phone);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMaritalSts()).compareTo(Boolean.valueOf(other.isSetMaritalSts()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMaritalSts()) {
			lastComparison = TBaseHelper.compareTo(this.maritalSts, other.maritalSts);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetWorkUnit()).compareTo(Boolean.valueOf(other.isSetWorkUnit()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetWorkUnit()) {
			lastComparison = TBaseHelper.compareTo(this.workUnit, other.workUnit);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAddr()).compareTo(Boolean.valueOf(other.isSetAddr()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAddr()) {
			lastComparison = TBaseHelper.compareTo(this.addr, other.addr);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLastFollowupID())
				.compareTo(Boolean.valueOf(other.isSetLastFollowupID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLastFollowupID()) {
			lastComparison = TBaseHelper.compareTo(this.lastFollowupID, other.lastFollowupID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLinkB()).compareTo(Boolean.valueOf(other.isSetLinkB()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLinkB()) {
			lastComparison = TBaseHelper.compareTo(this.linkB, other.linkB);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLinkD()).compareTo(Boolean.valueOf(other.isSetLinkD()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLinkD()) {
			lastComparison = TBaseHelper.compareTo(this.linkD, other.linkD);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSignStatus()).compareTo(Boolean.valueOf(other.isSetSignStatus()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSignStatus()) {
			lastComparison = TBaseHelper.compareTo(this.signStatus, other.signStatus);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCaseTypes()).compareTo(Boolean.valueOf(other.isSetCaseTypes()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCaseTypes()) {
			// For lists TBaseHelper compares sizes first and then elements in order, so [z] sorts
			// before [a, b] because it is shorter.
			lastComparison = TBaseHelper.compareTo(this.caseTypes, other.caseTypes);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDisability()).compareTo(Boolean.valueOf(other.isSetDisability()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDisability()) {
			lastComparison = TBaseHelper.compareTo(this.disability, other.disability);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFamilyHistory()).compareTo(Boolean.valueOf(other.isSetFamilyHistory()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFamilyHistory()) {
			lastComparison = TBaseHelper.compareTo(this.familyHistory, other.familyHistory);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAllergichistory())
				.compareTo(Boolean.valueOf(other.isSetAllergichistory()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAllergichistory()) {
			lastComparison = TBaseHelper.compareTo(this.allergichistory, other.allergichistory);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetHealthRecordCode())
				.compareTo(Boolean.valueOf(other.isSetHealthRecordCode()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetHealthRecordCode()) {
			lastComparison = TBaseHelper.compareTo(this.healthRecordCode, other.healthRecordCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetContractID()).compareTo(Boolean.valueOf(other.isSetContractID()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetContractID()) {
			lastComparison = TBaseHelper.compareTo(this.contractID, other.contractID);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetProvince()).compareTo(Boolean.valueOf(other.isSetProvince()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetProvince()) {
			lastComparison = TBaseHelper.compareTo(this.province, other.province);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCity()).compareTo(Boolean.valueOf(other.isSetCity()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCity()) {
			lastComparison = TBaseHelper.compareTo(this.city, other.city);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetArea()).compareTo(Boolean.valueOf(other.isSetArea()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetArea()) {
			lastComparison = TBaseHelper.compareTo(this.area, other.area);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLinkR()).compareTo(Boolean.valueOf(other.isSetLinkR()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLinkR()) {
			lastComparison = TBaseHelper.compareTo(this.linkR, other.linkR);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Zero only when every field matches on presence and value, which is exactly when equals
		// returns true.
		return 0;
	}

	// Maps a wire id to its enum constant, returning null for any id outside 1 to 25.
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	// Decodes a struct from the protocol into this object, using the scheme registered for the
	// protocol's scheme class. The factory builds a new scheme object on each call.
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	// Encodes this object to the protocol through the same scheme lookup as read, so the two
	// always use matching field handling.
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	// Renders every field, set or not, as name:value in id order inside DwellerInfoDto( and ),
	// printing null for unset fields. Example: a fresh object prints dwellerID:null, then
	// dwellerName:null, and so on through linkR:null.
	public String toString() {
		StringBuilder sb = new StringBuilder("DwellerInfoDto(");
		boolean first = true;

		sb.append("dwellerID:");
		if (this.dwellerID == null)
			sb.append("null");
		else {
			sb.append(this.dwellerID);
		}
		// first is cleared after each field, so the check that follows always passes and a comma
		// and space come before every field after the first.
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("dwellerName:");
		if (this.dwellerName == null)
			sb.append("null");
		else {
			sb.append(this.dwellerName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("dwellerGender:");
		if (this.dwellerGender == null)
			sb.append("null");
		else {
			sb.append(this.dwellerGender);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("birthDate:");
		if (this.birthDate == null)
			sb.append("null");
		else {
			sb.append(this.birthDate);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("region:");
		if (this.region == null)
			sb.append("null");
		else {
			sb.append(this.region);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("idNumber:");
		if (this.idNumber == null)
			sb.append("null");
		else {
			sb.append(this.idNumber);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("bloodType:");
		if (this.bloodType == null)
			sb.append("null");
		else {
			sb.append(this.bloodType);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("phone:");
		if (this.phone == null)
			sb.append("null");
		else {
			sb.append(this.phone);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("maritalSts:");
		if (this.maritalSts == null)
			sb.append("null");
		else {
			sb.append(this.maritalSts);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("workUnit:");
		if (this.workUnit == null)
			sb.append("null");
		else {
			sb.append(this.workUnit);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("addr:");
		if (this.addr == null)
			sb.append("null");
		else {
			sb.append(this.addr);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("lastFollowupID:");
		if (this.lastFollowupID == null)
			sb.append("null");
		else {
			sb.append(this.lastFollowupID);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("linkB:");
		if (this.linkB == null)
			sb.append("null");
		else {
			sb.append(this.linkB);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("linkD:");
		if (this.linkD == null)
			sb.append("null");
		else {
			sb.append(this.linkD);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("signStatus:");
		if (this.signStatus == null)
			sb.append("null");
		else {
			sb.append(this.signStatus);
		}
		first = false;
		if (!first)
			sb.append(", ");
		// caseTypes is appended through the list's own toString, which for an ArrayList gives a
		// bracketed form such as [a, b].
		sb.append("caseTypes:");
		if (this.caseTypes == null)
			sb.append("null");
		else {
			sb.append(this.caseTypes);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("disability:");
		if (this.disability == null)
			sb.append("null");
		else {
			sb.append(this.disability);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("familyHistory:");
		if (this.familyHistory == null)
			sb.append("null");
		else {
			sb.append(this.familyHistory);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("allergichistory:");
		if (this.allergichistory == null)
			sb.append("null");
		else {
			sb.append(this.allergichistory);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("healthRecordCode:");
		if (this.healthRecordCode == null)
			sb.append("null");
		else {
			sb.append(this.healthRecordCode);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("contractID:");
		if (this.contractID == null)
			sb.append("null");
		else {
			sb.append(this.contractID);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("province:");
		if (this.province == null)
			sb.append("null");
		else {
			sb.append(this.province);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("city:");
		if (this.city == null)
			sb.append("null");
		else {
			sb.append(this.city);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("area:");
		if (this.area == null)
			sb.append("null");
		else {
			sb.append(this.area);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("linkR:");
		if (this.linkR == null)
			sb.append("null");
		else {
			sb.append(this.linkR);
		}
		first = false;
		// Closes the parentheses; no separator follows linkR because no check is made after the
		// last field.
		sb.append(")");
		return sb.toString();
	}

	// Performs no checks, in line with every field being DEFAULT in the metadata. It runs after
	// each read and before each write, so any constraint added here applies in both directions.
	public void validate() {
	}

	// Factory held in the schemes map. Each getScheme call returns a new scheme instance, which
	// holds no state, so separate read and write calls share nothing through it.
	private static class DwellerInfoDtoStandardSchemeFactory implements SchemeFactory {
		private DwellerInfoDtoStandardSchemeFactory() {
		}

		public DwellerInfoDto.DwellerInfoDtoStandardScheme getScheme() {
			return new DwellerInfoDto.DwellerInfoDtoStandardScheme();
		}
	}

	// Field-by-field codec for the standard scheme: read fills an existing instance from tagged
	// fields that may arrive in any order, and write emits the non-null fields in ascending id
	// order followed by a stop marker.
	private static class DwellerInfoDtoStandardScheme extends StandardScheme<DwellerInfoDto> {
		private DwellerInfoDtoStandardScheme() {
		}

		/**
		 * Reads field headers until the STOP type and dispatches on the field id. Fields absent
		 * from the input keep whatever value the instance already had, because nothing is cleared
		 * first, so reading into a reused object merges with its old contents. A field that
		 * appears twice ends with its last value.
		 */
		public void read(TProtocol iprot, DwellerInfoDto struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				// Each header carries only the type and id; the value follows and is consumed by
				// the matching case or by skip.
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				// Each case also checks the wire type. A known id with an unexpected type is
				// skipped rather than failing, which leaves that field unchanged.
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.STRING) {
						// Assigns directly to the field; the setIsSet(true) call that follows
						// changes nothing, since presence comes from the non-null value.
						struct.dwellerID = iprot.readString();
						struct.setDwellerIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == TType.STRING) {
						struct.dwellerName = iprot.readString();
						struct.setDwellerNameIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.STRING) {
						struct.dwellerGender = iprot.readString();
						struct.setDwellerGenderIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == TType.STRING) {
						struct.birthDate = iprot.readString();
						struct.setBirthDateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == TType.STRING) {
						struct.region = iprot.readString();
						struct.setRegionIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == TType.STRING) {
						struct.idNumber = iprot.readString();
						struct.setIdNumberIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == TType.STRING) {
						struct.bloodType = iprot.readString();
						struct.setBloodTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8:
					if (schemeField.type == TType.STRING) {
						struct.phone = iprot.readString();
						struct.setPhoneIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9:
					if (schemeField.type == TType.STRING) {
						struct.maritalSts = iprot.readString();
						struct.setMaritalStsIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10:
					if (schemeField.type == TType.STRING) {
						struct.workUnit = iprot.readString();
						struct.setWorkUnitIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11:
					if (schemeField.type == TType.STRING) {
						struct.addr = iprot.readString();
						struct.setAddrIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 12:
					if (schemeField.type == TType.STRING) {
						struct.lastFollowupID = iprot.readString();
						struct.setLastFollowupIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 13:
					if (schemeField.type == TType.STRING) {
						struct.linkB = iprot.readString();
						struct.setLinkBIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 14:
					if (schemeField.type == TType.STRING) {
						struct.linkD = iprot.readString();
						struct.setLinkDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 15:
					if (schemeField.type == TType.STRING) {
						struct.signStatus = iprot.readString();
						struct.setSignStatusIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 16:
					if (schemeField.type == TType.LIST) {
						// The list header gives the element count, which both pre-sizes the
						// ArrayList and bounds the loop.
						TList _list20 = iprot.readListBegin();
						// A new list replaces any existing one, so a second occurrence of field 16
						// discards the elements read the first time.
						struct.caseTypes = new ArrayList(_list20.size);
						for (int _i22 = 0; _i22 < _list20.size; _i22++) {
							String _elem21;
							_elem21 = iprot.readString();
							struct.caseTypes.add(_elem21);
						}
						// readListEnd pairs with readListBegin before the field end is read, which
						// keeps the protocol's nesting in step.
						iprot.readListEnd();
						struct.setCaseTypesIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 17:
					if (schemeField.type == TType.STRING) {
						struct.disability = iprot.readString();
						struct.setDisabilityIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 18:
					if (schemeField.type == TType.STRING) {
						struct.familyHistory = iprot.readString();
						struct.setFamilyHistoryIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 19:
					if (schemeField.type == TType.STRING) {
						struct.allergichistory = iprot.readString();
						struct.setAllergichistoryIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 20:
					if (schemeField.type == TType.STRING) {
						struct.healthRecordCode = iprot.readString();
						struct.setHealthRecordCodeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 21:
					if (schemeField.type == TType.STRING) {
						struct.contractID = iprot.readString();
						struct.setContractIDIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 22:
					if (schemeField.type == TType.STRING) {
						struct.province = iprot.readString();
						struct.setProvinceIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 23:
					if (schemeField.type == TType.STRING) {
						struct.city = iprot.readString();
						struct.setCityIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 24:
					if (schemeField.type == TType.STRING) {
						struct.area = iprot.readString();
						struct.setAreaIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 25:
					if (schemeField.type == TType.STRING) {
						struct.linkR = iprot.readString();
						struct.setLinkRIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are skipped whole, including nested containers, so input from a peer
				// that sends extra fields still decodes.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				// Closes the field just handled, whether it was stored or skipped, before the next
				// header is read.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// Runs after the struct end is consumed, so any check added to validate sees the fully
			// decoded object.
			struct.validate();
		}

		/**
		 * Validates first, then writes each non-null field with its descriptor in ascending id
		 * order. Unset fields produce no bytes at all, so a reader leaves them as they were.
		 */
		public void write(TProtocol oprot, DwellerInfoDto struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(DwellerInfoDto.STRUCT_DESC);
			// The null check is the presence test; a set field writes header, value and field end,
			// in that order.
			if (struct.dwellerID != null) {
				oprot.writeFieldBegin(DwellerInfoDto.DWELLER_ID_FIELD_DESC);
				oprot.writeString(struct.dwellerID);
				oprot.writeFieldEnd();
			}
			if (struct.dwellerName != null) {
				oprot.writeFieldBegin(DwellerInfoDto.DWELLER_NAME_FIELD_DESC);
				oprot.writeString(struct.dwellerName);
				oprot.writeFieldEnd();
			}
			if (struct.dwellerGender != null) {
				oprot.writeFieldBegin(DwellerInfoDto.DWELLER_GENDER_FIELD_DESC);
				oprot.writeString(struct.dwellerGender);
				oprot.writeFieldEnd();
			}
			if (struct.birthDate != null) {
				oprot.writeFieldBegin(DwellerInfoDto.BIRTH_DATE_FIELD_DESC);
				oprot.writeString(struct.birthDate);
				oprot.writeFieldEnd();
			}
			if (struct.region != null) {
				oprot.writeFieldBegin(DwellerInfoDto.REGION_FIELD_DESC);
				oprot.writeString(struct.region);
				oprot.writeFieldEnd();
			}
			if (struct.idNumber != null) {
				oprot.writeFieldBegin(DwellerInfoDto.ID_NUMBER_FIELD_DESC);
				oprot.writeString(struct.idNumber);
				oprot.writeFieldEnd();
			}
			if (struct.bloodType != null) {
				oprot.writeFieldBegin(DwellerInfoDto.BLOOD_TYPE_FIELD_DESC);
				oprot.writeString(struct.bloodType);
				oprot.writeFieldEnd();
			}
			if (struct.phone != null) {
				oprot.writeFieldBegin(DwellerInfoDto.PHONE_FIELD_DESC);
				oprot.writeString(struct.phone);
				oprot.writeFieldEnd();
			}
			if (struct.maritalSts != null) {
				oprot.writeFieldBegin(DwellerInfoDto.MARITAL_STS_FIELD_DESC);
				oprot.writeString(struct.maritalSts);
				oprot.writeFieldEnd();
			}
			if (struct.workUnit != null) {
				oprot.writeFieldBegin(DwellerInfoDto.WORK_UNIT_FIELD_DESC);
				oprot.writeString(struct.workUnit);
				oprot.writeFieldEnd();
			}
			if (struct.addr != null) {
				oprot.writeFieldBegin(DwellerInfoDto.ADDR_FIELD_DESC);
				oprot.writeString(struct.addr);
				oprot.writeFieldEnd();
			}
			if (struct.lastFollowupID != null) {
				oprot.writeFieldBegin(DwellerInfoDto.LAST_FOLLOWUP_ID_FIELD_DESC);
				oprot.writeString(struct.lastFollowupID);
				oprot.writeFieldEnd();
			}
			if (struct.linkB != null) {
				oprot.writeFieldBegin(DwellerInfoDto.LINK_B_FIELD_DESC);
				oprot.writeString(struct.linkB);
				oprot.writeFieldEnd();
			}
			if (struct.linkD != null) {
				oprot.writeFieldBegin(DwellerInfoDto.LINK_D_FIELD_DESC);
				oprot.writeString(struct.linkD);
				oprot.writeFieldEnd();
			}
			if (struct.signStatus != null) {
				oprot.writeFieldBegin(DwellerInfoDto.SIGN_STATUS_FIELD_DESC);
				oprot.writeString(struct.signStatus);
				oprot.writeFieldEnd();
			}
			if (struct.caseTypes != null) {
				oprot.writeFieldBegin(DwellerInfoDto.CASE_TYPES_FIELD_DESC);
				// The list header records element type STRING and the current size, and exactly
				// that many strings follow. Example: caseTypes [a, b] writes a header of size 2,
				// then a, then b; an empty list writes a header of size 0 and no elements.
				oprot.writeListBegin(new TList(TType.STRING, struct.caseTypes.size()));
				for (String _iter23 : struct.caseTypes) {
					oprot.writeString(_iter23);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			if (struct.disability != null) {
				oprot.writeFieldBegin(DwellerInfoDto.DISABILITY_FIELD_DESC);
				oprot.writeString(struct.disability);
				oprot.writeFieldEnd();
			}
			if (struct.familyHistory != null) {
				oprot.writeFieldBegin(DwellerInfoDto.FAMILY_HISTORY_FIELD_DESC);
				oprot.writeString(struct.familyHistory);
				oprot.writeFieldEnd();
			}
			if (struct.allergichistory != null) {
				oprot.writeFieldBegin(DwellerInfoDto.ALLERGICHISTORY_FIELD_DESC);
				oprot.writeString(struct.allergichistory);
				oprot.writeFieldEnd();
			}
			if (struct.healthRecordCode != null) {
				oprot.writeFieldBegin(DwellerInfoDto.HEALTH_RECORD_CODE_FIELD_DESC);
				oprot.writeString(struct.healthRecordCode);
				oprot.writeFieldEnd();
			}
			if (struct.contractID != null) {
				oprot.writeFieldBegin(DwellerInfoDto.CONTRACT_ID_FIELD_DESC);
				oprot.writeString(struct.contractID);
				oprot.writeFieldEnd();
			}
			if (struct.province != null) {
				oprot.writeFieldBegin(DwellerInfoDto.PROVINCE_FIELD_DESC);
				oprot.writeString(struct.province);
				oprot.writeFieldEnd();
			}
			if (struct.city != null) {
				oprot.writeFieldBegin(DwellerInfoDto.CITY_FIELD_DESC);
				oprot.writeString(struct.city);
				oprot.writeFieldEnd();
			}
			if (struct.area != null) {
				oprot.writeFieldBegin(DwellerInfoDto.AREA_FIELD_DESC);
				oprot.writeString(struct.area);
				oprot.writeFieldEnd();
			}
			if (struct.linkR != null) {
				oprot.writeFieldBegin(DwellerInfoDto.LINK_R_FIELD_DESC);
				oprot.writeString(struct.linkR);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the reader's loop; without it, read would take the next bytes
			// as another field header.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	// Maps each field to its wire id and its name. Generic Thrift code passes these constants to
	// setFieldValue, getFieldValue, isSet and metaDataMap.
	public static enum _Fields implements TFieldIdEnum {
		/**
		 * Constants are declared in id order 1 to 25, which fixes the iteration order of EnumMap
		 * and EnumSet over them.
		 */
		DWELLER_ID((short) 1, "dwellerID"), DWELLER_NAME((short) 2, "dwellerName"), DWELLER_GENDER((short) 3,
				"dwellerGender"), BIRTH_DATE((short) 4, "birthDate"), REGION((short) 5,
						"region"), ID_NUMBER((short) 6,
								"idNumber"), BLOOD_TYPE((short) 7, "bloodType"), PHONE((short) 8, "phone"), MARITAL_STS(
										(short) 9, "maritalSts"), WORK_UNIT((short) 10,
												"workUnit"), ADDR((short) 11, "addr"), LAST_FOLLOWUP_ID(
														(short) 12,
														"lastFollowupID"), LINK_B((short) 13, "linkB"), LINK_D(
																(short) 14,
																"linkD"), SIGN_STATUS(
																		(short) 15,
																		"signStatus"), CASE_TYPES((short) 16,
																				"caseTypes"), DISABILITY(
																						(short) 17,
																						"disability"), FAMILY_HISTORY(
																								(short) 18,
																								"familyHistory"), ALLERGICHISTORY(
																										(short) 19,
																										"allergichistory"), HEALTH_RECORD_CODE(
																												(short) 20,
																												"healthRecordCode"), CONTRACT_ID(
																														(short) 21,
																														"contractID"), PROVINCE(
																																(short) 22,
																																"province"), CITY(
																																		(short) 23,
																																		"city"), AREA(
																																				(short) 24,
																																				"area"), LINK_R(
																																						(short) 25,
																																						"linkR");

		/**
		 * Name lookup table filled by the static block at the end of the enum, after all constants
		 * exist.
		 */
		private static final Map<String, _Fields> byName = new HashMap();
		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Switch from wire id to constant; an id without a case, such as 0 or 26, returns null,
		 * which fieldForId passes on.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return DWELLER_ID;
			case 2:
				return DWELLER_NAME;
			case 3:
				return DWELLER_GENDER;
			case 4:
				return BIRTH_DATE;
			case 5:
				return REGION;
			case 6:
				return ID_NUMBER;
			case 7:
				return BLOOD_TYPE;
			case 8:
				return PHONE;
			case 9:
				return MARITAL_STS;
			case 10:
				return WORK_UNIT;
			case 11:
				return ADDR;
			case 12:
				return LAST_FOLLOWUP_ID;
			case 13:
				return LINK_B;
			case 14:
				return LINK_D;
			case 15:
				return SIGN_STATUS;
			case 16:
				return CASE_TYPES;
			case 17:
				return DISABILITY;
			case 18:
				return FAMILY_HISTORY;
			case 19:
				return ALLERGICHISTORY;
			case 20:
				return HEALTH_RECORD_CODE;
			case 21:
				return CONTRACT_ID;
			case 22:
				return PROVINCE;
			case 23:
				return CITY;
			case 24:
				return AREA;
			case 25:
				return LINK_R;
			}
			return null;
		}

		/**
		 * Same lookup, but an unknown id throws IllegalArgumentException naming the id, for
		 * callers that cannot handle null.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			}
			return fields;
		}

		/**
		 * Looks up by the exact, case-sensitive field name, such as dwellerID; unknown names
		 * return null.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		/**
		 * Returns the id written on the wire for this field, which matches the id in the
		 * corresponding TField descriptor.
		 */
		public short getThriftFieldId() {
			return this._thriftId;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		static {
			// Fills byName from every constant. It runs once when the enum class initializes, and
			// since the names are distinct no entry overwrites another.
			for (_Fields field : EnumSet.allOf(_Fields.class))
				byName.put(field.getFieldName(), field);
		}
	}
}
