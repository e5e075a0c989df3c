/*
 * Holds four identifier values, two as byte buffers and two as strings, and converts them to and
 * from Thrift protocols. The first two are required and the other two optional, and each counts as
 * present exactly when it is non-null. a reads and b writes by looking up the protocol's scheme
 * class in schemes. The standard scheme writes tagged fields with ids 1 to 4 and validates the
 * required pair. The tuple scheme writes the required values by position, then a two-bit presence
 * mask and the optional values. Java serialization uses the same path, and equals and
 * compareValues walk the fields in id order.
 */
package com.calroto.transport.thrift.identity;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.a_2;
import org.apache.thrift.scheme.IScheme;
import lsdkb.lsdka.lsdka.c;
import org.apache.thrift.TException;
import lsdkb.lsdka.lsdka.lsdka.b;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;

/**
 * Presence is tracked only by nullness, with no separate flag storage, so assigning null to a
 * public field is the same as unsetting it.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Follow implements java.io.Serializable, Cloneable,
		Comparable,
		c {

	public ByteBuffer followerUserId; // required
	public String followedProviderUserId; // required
	public ByteBuffer followedUserId; // optional
	public String followerProviderUserId; // optional

	/**
	 * The set of fields this struct contains, along with convenience methods for
	 * finding and manipulating them.
	 */
	@SuppressWarnings("javadoc")
	public enum _Fields {
		/**
		 * Each id here must agree with the matching TField descriptor at the end of the class and
		 * with the case labels in StandardScheme.read, or fields are skipped on read.
		 */
		FOLLOWER_USER_ID((short) 1, "follower_user_id"), FOLLOWED_PROVIDER_USER_ID(
				(short) 2, "followed_provider_user_id"), FOLLOWED_USER_ID(
				(short) 3, "followed_user_id"), FOLLOWER_PROVIDER_USER_ID(
				(short) 4, "follower_provider_user_id"),;

		/**
		 * Keyed by the wire names such as "follower_user_id", not by the enum constant names, so
		 * findByName("FOLLOWER_USER_ID") returns null.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not
		 * found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// Only ids 1 to 4 map to a constant; 0, negative or larger ids fall to the default.
			switch (fieldId) {
			case 1: // FOLLOWER_USER_ID
				return FOLLOWER_USER_ID;
			case 2: // FOLLOWED_PROVIDER_USER_ID
				return FOLLOWED_PROVIDER_USER_ID;
			case 3: // FOLLOWED_USER_ID
				return FOLLOWED_USER_ID;
			case 4: // FOLLOWER_PROVIDER_USER_ID
				return FOLLOWER_PROVIDER_USER_ID;
			default:
				return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			// For example, findByThriftIdOrThrow(5) throws with the message "Field 5 doesn't
			// exist!".
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not found.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		private final short thriftId;
		private final String fieldName;

		_Fields(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		public short getThriftFieldId() {
			return thriftId;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

	private _Fields optionals[] = { _Fields.FOLLOWED_USER_ID,
			_Fields.FOLLOWER_PROVIDER_USER_ID };
	// Filled once in the static block and wrapped unmodifiable. The two binary fields carry the
	// label "UUID" and the two string fields carry none.
	public static final Map<_Fields, b> metaDataMap;
	static {
		// requirement type: 1 = required, 2 = optional
		Map<_Fields, b> tmpMap = new EnumMap<_Fields, b>(
				_Fields.class);
		tmpMap.put(
				_Fields.FOLLOWER_USER_ID,
				new b("follower_user_id",
						(byte) 1,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11, "UUID")));
		tmpMap.put(
				_Fields.FOLLOWED_PROVIDER_USER_ID,
				new b("followed_provider_user_id",
						(byte) 1,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11)));
		tmpMap.put(
				_Fields.FOLLOWED_USER_ID,
				new b("followed_user_id",
						(byte) 2,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11, "UUID")));
		tmpMap.put(
				_Fields.FOLLOWER_PROVIDER_USER_ID,
				new b("follower_provider_user_id",
						(byte) 2,
						new org.apache.thrift.meta_data.FieldValueMetaData(
								(byte) 11)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		b.a(
				Follow.class, metaDataMap);
	}

	@Override
	public int compareTo(Object other) {
		// A non-Follow argument fails this cast with ClassCastException, and a null argument fails
		// inside compareValues when it calls getClass on it.
		return compareValues((Follow) other);
	}

	public boolean isSetFollowerUserId() {
		return (this.followerUserId != null);
	}

	// Passing true does nothing; the field only becomes set by assigning a non-null value to it
	// directly.
	public void setFollowerUserIdIsSet(boolean __value) {
		if (!__value) {
			this.followerUserId = null;
		}
	}

	public boolean isSetFollowedProviderUserId() {
		return (this.followedProviderUserId != null);
	}

	public void setFollowedProviderUserIdIsSet(boolean __value) {
		if (!__value) {
			this.followedProviderUserId = null;
		}
	}

	public boolean isSetFollowedUserId() {
		return (this.followedUserId != null);
	}

	public void setFollowedUserIdIsSet(boolean __value) {
		if (!__value) {
			this.followedUserId = null;
		}
	}

	public boolean isSetFollowerProviderUserId() {
		return (this.followerProviderUserId != null);
	}

	public void setFollowerProviderUserIdIsSet(boolean __value) {
		if (!__value) {
			this.followerProviderUserId = null;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof Follow)
			return isEqualTo((Follow) that);
		return false;
	}

	public boolean isEqualTo(Follow that) {
		if (that == null)
			return false;

		boolean this_present_followerUserId = this.isSetFollowerUserId();
		boolean that_present_followerUserId = that.isSetFollowerUserId();
		// Both unset counts as equal and the check moves on, while exactly one set returns false.
		if (this_present_followerUserId || that_present_followerUserId) {
			if (!(this_present_followerUserId && that_present_followerUserId))
				return false;
			// ByteBuffer.equals compares only the remaining bytes, so two buffers with the same
			// content but different positions can compare unequal.
			if (!this.followerUserId.equals(that.followerUserId))
				return false;
		}

		boolean this_present_followedProviderUserId = this
				.isSetFollowedProviderUserId();
		boolean that_present_followedProviderUserId = that
				.isSetFollowedProviderUserId();
		if (this_present_followedProviderUserId
				|| that_present_followedProviderUserId) {
			if (!(this_present_followedProviderUserId && that_present_followedProviderUserId))
				return false;
			if (!this.followedProviderUserId
					.equals(that.followedProviderUserId))
				return false;
		}

		boolean this_present_followedUserId = this.isSetFollowedUserId();
		boolean that_present_followedUserId = that.isSetFollowedUserId();
		if (this_present_followedUserId || that_present_followedUserId) {
			if (!(this_present_followedUserId && that_present_followedUserId))
				return false;
			if (!this.followedUserId.equals(that.followedUserId))
				return false;
		}

		boolean this_present_followerProviderUserId = this
				.isSetFollowerProviderUserId();
		boolean that_present_followerProviderUserId = that
				.isSetFollowerProviderUserId();
		if (this_present_followerProviderUserId
				|| that_present_followerProviderUserId) {
			if (!(this_present_followerProviderUserId && that_present_followerProviderUserId))
				return false;
			if (!this.followerProviderUserId
					.equals(that.followerProviderUserId))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareValues(Follow other) {
		// Classes differ only when a subclass is involved. In that case the order falls back to
		// comparing the class names, so the fields are never compared.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Boolean ordering puts false before true, so an instance missing a field sorts first. If
		// this lacks followerUserId and other has it, false.compareTo(true) gives -1 and the
		// method returns -1 at once.
		lastComparison = Boolean.valueOf(isSetFollowerUserId()).compareTo(
				other.isSetFollowerUserId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFollowerUserId()) {
			// Reached only when both sides have the field, because the presence comparison above
			// already returned otherwise.
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.followerUserId, other.followerUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFollowedProviderUserId())
				.compareTo(other.isSetFollowedProviderUserId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFollowedProviderUserId()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.followedProviderUserId, other.followedProviderUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFollowedUserId()).compareTo(
				other.isSetFollowedUserId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFollowedUserId()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.followedUserId, other.followedUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFollowerProviderUserId())
				.compareTo(other.isSetFollowerProviderUserId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFollowerProviderUserId()) {
			lastComparison = org.apache.thrift.TBaseHelper.compareTo(
					this.followerProviderUserId, other.followerProviderUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// reads this struct from the protocol
	@Override
	public void a(TProtocol iprot) throws TException {
		// The scheme is picked by the class iprot.getScheme() returns; only the two classes registered in
		// schemes have an entry, and any other gives null here.
		schemes.get(iprot.getScheme())
				.b().b(iprot, this);
	}

	// writes this struct to the protocol
	@Override
	public void b(TProtocol oprot) throws TException {
		// Mirrors a, but calls the scheme's a, which in both schemes here is the writing
		// direction.
		schemes.get(oprot.getScheme())
				.b().a(oprot, this);
	}

	@Override
	public String toString() {
		// Required fields are always printed, even when unset. For example, an empty instance with
		// only the followed provider id "x" prints Follow(follower_user_id:null,
		// followed_provider_user_id:x).
		StringBuilder sb = new StringBuilder("Follow(");
		boolean first = true;

		sb.append("follower_user_id:");
		if (this.followerUserId == null) {
			sb.append("null");
		} else {
			sb.append(this.followerUserId);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("followed_provider_user_id:");
		if (this.followedProviderUserId == null) {
			sb.append("null");
		} else {
			sb.append(this.followedProviderUserId);
		}
		first = false;
		// Optional fields appear only when set, so their entries are omitted entirely rather than
		// shown as null.
		if (isSetFollowedUserId()) {
			if (!first)
				sb.append(", ");
			sb.append("followed_user_id:");
			if (this.followedUserId == null) {
				sb.append("null");
			} else {
				sb.append(this.followedUserId);
			}
			first = false;
		}
		if (isSetFollowerProviderUserId()) {
			if (!first)
				sb.append(", ");
			sb.append("follower_provider_user_id:");
			if (this.followerProviderUserId == null) {
				sb.append("null");
			} else {
				sb.append(this.followerProviderUserId);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	// Checks only the two required fields. The message embeds toString, so the optional fields
	// also appear there when set.
	public void validate() throws TException {
		// check for required fields
		if (followerUserId == null) {
			throw new TProtocolException(
					"Required field 'follower_user_id' was not present! Struct: "
							+ toString());
		}
		if (followedProviderUserId == null) {
			throw new TProtocolException(
					"Required field 'followed_provider_user_id' was not present! Struct: "
							+ toString());
		}
	}

	private void writeObject(java.io.ObjectOutputStream out)
			throws java.io.IOException {
		try {
			// Java serialization goes through b, so the stream holds the protocol encoding rather
			// than default field serialization; a TException is rethrown as IOException.
			b(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	private void readObject(java.io.ObjectInputStream in)
			throws java.io.IOException, ClassNotFoundException {
		try {
			// Must use the same protocol as writeObject. TCompactProtocol reports the standard
			// scheme, so this runs StandardScheme.read, including its validation.
			a(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
		/**
		 * Each call returns a fresh scheme instance, and a and b call this on every read or write.
		 */
		public StandardScheme getScheme() {
			return new StandardScheme();
		}

		@Override
		public a_2 b() {
			return this.getScheme();
		}
	}

	static class StandardScheme extends lsdkb.lsdka.lsdka.a.c {

		@Override
		public void a(
				TProtocol oprot,
				lsdkb.lsdka.lsdka.c struct)
				throws TException {
			// The cast throws ClassCastException if a struct of another type is passed in.
			write(oprot, (Follow) struct);
		}

		@Override
		public void b(
				TProtocol iprot,
				lsdkb.lsdka.lsdka.c struct)
				throws TException {
			read(iprot, (Follow) struct);
		}

		public void read(
				TProtocol iprot,
				Follow struct)
				throws TException {
			// Fields may arrive in any order. A field whose type is not 11, or whose id is not 1
			// to 4, goes to TProtocolUtil.skip and is not stored.
			iprot.readStructBegin();
			while (true) {
				TField nextField = iprot
						.readFieldBegin();
				// field type 0 marks the end of the struct
				if (nextField.type == 0) {
					break;
				}
				// field type 11 is a string or binary value
				switch (nextField.id) {
				case 1: // FOLLOWER_USER_ID
					if (nextField.type == 11) {
						struct.followerUserId = iprot
								.readBinary();
						// Has no effect after the assignment above; presence comes from the value
						// being non-null.
						struct.setFollowerUserIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, nextField.type);
					}
					break;
				case 2: // FOLLOWED_PROVIDER_USER_ID
					if (nextField.type == 11) {
						struct.followedProviderUserId = iprot
								.readString();
						struct.setFollowedProviderUserIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, nextField.type);
					}
					break;
				case 3: // FOLLOWED_USER_ID
					if (nextField.type == 11) {
						struct.followedUserId = iprot
								.readBinary();
						struct.setFollowedUserIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, nextField.type);
					}
					break;
				case 4: // FOLLOWER_PROVIDER_USER_ID
					if (nextField.type == 11) {
						struct.followerProviderUserId = iprot
								.readString();
						struct.setFollowerProviderUserIdIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, nextField.type);
					}
					break;
				default:
					// Unknown ids are consumed and dropped, so data carrying extra fields can
					// still be read.
					TProtocolUtil.skip(iprot, nextField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Runs only after the whole struct has been consumed. A missing required field
			// therefore throws TProtocolException with the stream already past this struct, and
			// the values read so far stay in the fields.
			struct.validate();
		}

		public void write(
				TProtocol oprot,
				Follow struct)
				throws TException {
			// Runs before writeStructBegin, so an instance missing a required field throws without
			// writing any bytes.
			struct.validate();

			oprot.writeStructBegin(Follow.STRUCT_DESC);
			// Null fields are left out rather than written as empty values, which is how the
			// reader tells unset from empty.
			if (struct.followerUserId != null) {
				oprot.writeFieldBegin(Follow.FOLLOWER_USER_ID_FIELD_DESC);
				oprot.writeBinary(struct.followerUserId);
				oprot.writeFieldEnd();
			}
			if (struct.followedProviderUserId != null) {
				oprot.writeFieldBegin(Follow.FOLLOWED_PROVIDER_USER_ID_FIELD_DESC);
				oprot.writeString(struct.followedProviderUserId);
				oprot.writeFieldEnd();
			}
			if (struct.followedUserId != null) {
				if (struct.isSetFollowedUserId()) {
					oprot.writeFieldBegin(Follow.FOLLOWED_USER_ID_FIELD_DESC);
					oprot.writeBinary(struct.followedUserId);
					oprot.writeFieldEnd();
				}
			}
			if (struct.followerProviderUserId != null) {
				if (struct.isSetFollowerProviderUserId()) {
					oprot.writeFieldBegin(Follow.FOLLOWER_PROVIDER_USER_ID_FIELD_DESC);
					oprot.writeString(struct.followerProviderUserId);
					oprot.writeFieldEnd();
				}
			}
			// Writes the type-0 marker that ends the reader's loop; without it read would consume
			// the following data as fields.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	static class TupleSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
		public TupleScheme getScheme() {
			return new TupleScheme();
		}

		@Override
		public a_2 b() {
			return this.getScheme();
		}
	}

	static class TupleScheme extends lsdkb.lsdka.lsdka.a.d<Follow> {

		@Override
		public void a(TProtocol prot,
				Follow struct)
				throws TException {
			// Works only with a TTupleProtocol, which is what selects this scheme through schemes.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// The required values are written with no field headers or presence check, so the
			// reader depends on position alone.
			oprot.writeBinary(struct.followerUserId);
			oprot.writeString(struct.followedProviderUserId);
			// Bit 0 stands for followedUserId and bit 1 for followerProviderUserId. For example,
			// with only followerProviderUserId set, the mask is {1} and only that string follows
			// it.
			BitSet optionals = new BitSet();
			if (struct.isSetFollowedUserId()) {
				optionals.set(0);
			}
			if (struct.isSetFollowerProviderUserId()) {
				optionals.set(1);
			}
			// The width 2 must match readBitSet(2) in b below.
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetFollowedUserId()) {
				oprot.writeBinary(struct.followedUserId);
			}
			if (struct.isSetFollowerProviderUserId()) {
				oprot.writeString(struct.followerProviderUserId);
			}
		}

		@Override
		public void b(TProtocol prot,
				Follow struct)
				throws TException {
			// The read order must mirror a exactly: both required values, then the mask, then the
			// optional values in bit order. No validation is run on this path.
			TTupleProtocol iprot = (TTupleProtocol) prot;
			struct.followerUserId = iprot
					.readBinary();
			struct.setFollowerUserIdIsSet(true);
			struct.followedProviderUserId = iprot
					.readString();
			struct.setFollowedProviderUserIdIsSet(true);
			// Each set bit means the matching value follows in the stream; a clear bit leaves that
			// field as it was before the read.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.followedUserId = iprot
						.readBinary();
				struct.setFollowedUserIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.followerProviderUserId = iprot
						.readString();
				struct.setFollowerProviderUserIdIsSet(true);
			}
		}
	}

	// Keyed by the scheme class that a protocol's getScheme returns. Exactly two classes are
	// registered, and a and b use this map to pick the reader or writer.
	private static final Map<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends IScheme>, lsdkb.lsdka.lsdka.a.b>();
	static {
		schemes.put(org.apache.thrift.scheme.StandardScheme.class,
				new StandardSchemeFactory());
		schemes.put(org.apache.thrift.scheme.TupleScheme.class,
				new TupleSchemeFactory());
	}

	// Passed to writeStructBegin by StandardScheme.write.
	static final TStruct STRUCT_DESC = new TStruct(
			"Follow");

	// Type 11 together with ids 1 to 4 in these descriptors must match _Fields and the type checks
	// in StandardScheme.read, or the written fields are skipped on the way back in.
	static final TField FOLLOWER_USER_ID_FIELD_DESC = new TField(
			"follower_user_id",
			(byte) 11, (short) 1);
	static final TField FOLLOWED_PROVIDER_USER_ID_FIELD_DESC = new TField(
			"followed_provider_user_id",
			(byte) 11, (short) 2);
	static final TField FOLLOWED_USER_ID_FIELD_DESC = new TField(
			"followed_user_id",
			(byte) 11, (short) 3);
	static final TField FOLLOWER_PROVIDER_USER_ID_FIELD_DESC = new TField(
			"follower_provider_user_id",
			(byte) 11, (short) 4);

}
