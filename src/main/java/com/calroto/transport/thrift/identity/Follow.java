package com.calroto.transport.thrift.identity;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import lsdkb.lsdka.lsdka.a.a_2;
import lsdkb.lsdka.lsdka.c;
import lsdkb.lsdka.lsdka.g;
import lsdkb.lsdka.lsdka.lsdka.b;
import lsdkb.lsdka.lsdka.lsdkb.d;
import lsdkb.lsdka.lsdka.lsdkb.i;
import lsdkb.lsdka.lsdka.lsdkb.n;
import lsdkb.lsdka.lsdka.lsdkb.o;
import lsdkb.lsdka.lsdka.lsdkb.q;
import lsdkb.lsdka.lsdka.lsdkb.r;

/**
 * Field presence is tracked only by non-null values, so equality, ordering, validation and both
 * schemes read the fields directly rather than any separate flag.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class Follow implements java.io.Serializable, Cloneable,
		Comparable,
		c {

	// followerUserId and followedProviderUserId must be non-null before writing, and after
	// reading, or validate throws.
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
		FOLLOWER_USER_ID((short) 1, "follower_user_id"), FOLLOWED_PROVIDER_USER_ID(
				(short) 2, "followed_provider_user_id"), FOLLOWED_USER_ID(
				(short) 3, "followed_user_id"), FOLLOWER_PROVIDER_USER_ID(
				(short) 4, "follower_provider_user_id"),;

		/**
		 * Keys are the snake_case wire names, such as "follower_user_id", not the Java field
		 * names.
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
			// An id outside 1 to 4 returns null, so callers must handle null or use
			// findByThriftIdOrThrow.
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
	// Requirement byte 1 marks fields 1 and 2, and 2 marks fields 3 and 4, matching the checks in
	// validate.
	public static final Map<_Fields, b> metaDataMap;
	static {
		// requirement type: 1 = required, 2 = optional
		Map<_Fields, b> tmpMap = new EnumMap<_Fields, b>(
				_Fields.class);
		tmpMap.put(
				_Fields.FOLLOWER_USER_ID,
				new b("follower_user_id",
						(byte) 1,
						new lsdkb.lsdka.lsdka.lsdka.c(
								(byte) 11, "UUID")));
		tmpMap.put(
				_Fields.FOLLOWED_PROVIDER_USER_ID,
				new b("followed_provider_user_id",
						(byte) 1,
						new lsdkb.lsdka.lsdka.lsdka.c(
								(byte) 11)));
		tmpMap.put(
				_Fields.FOLLOWED_USER_ID,
				new b("followed_user_id",
						(byte) 2,
						new lsdkb.lsdka.lsdka.lsdka.c(
								(byte) 11, "UUID")));
		tmpMap.put(
				_Fields.FOLLOWER_PROVIDER_USER_ID,
				new b("follower_provider_user_id",
						(byte) 2,
						new lsdkb.lsdka.lsdka.lsdka.c(
								(byte) 11)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Runs once, at class initialisation, with the unmodifiable map.
		b.a(
				Follow.class, metaDataMap);
	}

	@Override
	public int compareTo(Object other) {
		// A non-Follow argument throws ClassCastException, and a null argument throws
		// NullPointerException inside compareValues.
		return compareValues((Follow) other);
	}

	public boolean isSetFollowerUserId() {
		return (this.followerUserId != null);
	}

	// Passing true does nothing; a field only counts as set once a non-null value is assigned.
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
		// Two unset fields count as equal; one set and one unset do not. ByteBuffer.equals
		// compares only the remaining bytes, so the buffer position affects the result.
		if (this_present_followerUserId || that_present_followerUserId) {
			if (!(this_present_followerUserId && that_present_followerUserId))
				return false;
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
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		// Boolean ordering puts an unset field before a set one. Fields are compared in id order 1
		// to 4, and the first difference decides.
		lastComparison = Boolean.valueOf(isSetFollowerUserId()).compareTo(
				other.isSetFollowerUserId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFollowerUserId()) {
			lastComparison = lsdkb.lsdka.lsdka.d.a(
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
			lastComparison = lsdkb.lsdka.lsdka.d.a(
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
			lastComparison = lsdkb.lsdka.lsdka.d.a(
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
			lastComparison = lsdkb.lsdka.lsdka.d.a(
					this.followerProviderUserId, other.followerProviderUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// reads this struct from the protocol
	@Override
	public void a(n iprot) throws g {
		// The scheme is picked by the class iprot.B() returns; only the two classes registered in
		// schemes have an entry, and any other gives null here.
		schemes.get(iprot.B())
				.b().b(iprot, this);
	}

	// writes this struct to the protocol
	@Override
	public void b(n oprot) throws g {
		schemes.get(oprot.B())
				.b().a(oprot, this);
	}

	@Override
	public String toString() {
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
		// Optional fields appear only when set, while required fields always print, showing "null"
		// when missing.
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

	public void validate() throws g {
		// check for required fields
		if (followerUserId == null) {
			throw new i(
					"Required field 'follower_user_id' was not present! Struct: "
							+ toString());
		}
		if (followedProviderUserId == null) {
			throw new i(
					"Required field 'followed_provider_user_id' was not present! Struct: "
							+ toString());
		}
	}

	private void writeObject(java.io.ObjectOutputStream out)
			throws java.io.IOException {
		try {
			// Java serialization goes through b, so the stream holds the protocol encoding rather
			// than default field serialization; a g is rethrown as IOException.
			b(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(out)));
		} catch (g te) {
			throw new java.io.IOException(te);
		}
	}

	private void readObject(java.io.ObjectInputStream in)
			throws java.io.IOException, ClassNotFoundException {
		try {
			a(new lsdkb.lsdka.lsdka.lsdkb.c(new lsdkb.lsdka.lsdka.lsdkd.a_2(in)));
		} catch (g te) {
			throw new java.io.IOException(te);
		}
	}

	static class StandardSchemeFactory implements lsdkb.lsdka.lsdka.a.b {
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
				n oprot,
				lsdkb.lsdka.lsdka.c struct)
				throws g {
			write(oprot, (Follow) struct);
		}

		@Override
		public void b(
				n iprot,
				lsdkb.lsdka.lsdka.c struct)
				throws g {
			read(iprot, (Follow) struct);
		}

		public void read(
				n iprot,
				Follow struct)
				throws g {
			// Fields may arrive in any order. A field whose type is not 11, or whose id is not 1
			// to 4, goes to o.a and is not stored.
			iprot.g();
			while (true) {
				d nextField = iprot
						.i();
				// field type 0 marks the end of the struct
				if (nextField.b == 0) {
					break;
				}
				// field type 11 is a string or binary value
				switch (nextField.c) {
				case 1: // FOLLOWER_USER_ID
					if (nextField.b == 11) {
						struct.followerUserId = iprot
								.x();
						struct.setFollowerUserIdIsSet(true);
					} else {
						o.a(iprot, nextField.b);
					}
					break;
				case 2: // FOLLOWED_PROVIDER_USER_ID
					if (nextField.b == 11) {
						struct.followedProviderUserId = iprot
								.w();
						struct.setFollowedProviderUserIdIsSet(true);
					} else {
						o.a(iprot, nextField.b);
					}
					break;
				case 3: // FOLLOWED_USER_ID
					if (nextField.b == 11) {
						struct.followedUserId = iprot
								.x();
						struct.setFollowedUserIdIsSet(true);
					} else {
						o.a(iprot, nextField.b);
					}
					break;
				case 4: // FOLLOWER_PROVIDER_USER_ID
					if (nextField.b == 11) {
						struct.followerProviderUserId = iprot
								.w();
						struct.setFollowerProviderUserIdIsSet(true);
					} else {
						o.a(iprot, nextField.b);
					}
					break;
				default:
					o.a(iprot, nextField.b);
				}
				iprot.j();
			}
			iprot.h();
			// Runs after the whole struct is consumed, so input without field 1 or 2 throws only
			// after all of it is read.
			struct.validate();
		}

		public void write(
				n oprot,
				Follow struct)
				throws g {
			// Validating first means a missing required field throws before anything is written
			// for this struct.
			struct.validate();

			oprot.a(Follow.STRUCT_DESC);
			if (struct.followerUserId != null) {
				oprot.a(Follow.FOLLOWER_USER_ID_FIELD_DESC);
				oprot.a(struct.followerUserId);
				oprot.b();
			}
			if (struct.followedProviderUserId != null) {
				oprot.a(Follow.FOLLOWED_PROVIDER_USER_ID_FIELD_DESC);
				oprot.a(struct.followedProviderUserId);
				oprot.b();
			}
			if (struct.followedUserId != null) {
				// Both checks test non-null, so an optional field is written only when it holds a
				// value.
				if (struct.isSetFollowedUserId()) {
					oprot.a(Follow.FOLLOWED_USER_ID_FIELD_DESC);
					oprot.a(struct.followedUserId);
					oprot.b();
				}
			}
			if (struct.followerProviderUserId != null) {
				if (struct.isSetFollowerProviderUserId()) {
					oprot.a(Follow.FOLLOWER_PROVIDER_USER_ID_FIELD_DESC);
					oprot.a(struct.followerProviderUserId);
					oprot.b();
				}
			}
			oprot.c();
			oprot.a();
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
		public void a(n prot,
				Follow struct)
				throws g {
			// The tuple layout has no field headers, so both sides must keep this exact order:
			// field 1, field 2, a 2-bit presence set, then the present optionals in bit order.
			r oprot = (r) prot;
			oprot.a(struct.followerUserId);
			oprot.a(struct.followedProviderUserId);
			// Bit 0 marks followed_user_id and bit 1 marks follower_provider_user_id. For example,
			// if only follower_provider_user_id is set, only bit 1 is written, followed by one
			// string.
			BitSet optionals = new BitSet();
			if (struct.isSetFollowedUserId()) {
				optionals.set(0);
			}
			if (struct.isSetFollowerProviderUserId()) {
				optionals.set(1);
			}
			oprot.a(optionals, 2);
			if (struct.isSetFollowedUserId()) {
				oprot.a(struct.followedUserId);
			}
			if (struct.isSetFollowerProviderUserId()) {
				oprot.a(struct.followerProviderUserId);
			}
		}

		@Override
		public void b(n prot,
				Follow struct)
				throws g {
			r iprot = (r) prot;
			// Fields 1 and 2 are read unconditionally because the writer always emits them first.
			struct.followerUserId = iprot
					.x();
			struct.setFollowerUserIdIsSet(true);
			struct.followedProviderUserId = iprot
					.w();
			struct.setFollowedProviderUserIdIsSet(true);
			// The width 2 must match the width the writer passes, or the optional values that
			// follow are read out of step.
			BitSet incoming = iprot.b(2);
			if (incoming.get(0)) {
				struct.followedUserId = iprot
						.x();
				struct.setFollowedUserIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.followerProviderUserId = iprot
						.w();
				struct.setFollowerProviderUserIdIsSet(true);
			}
		}
	}

	// Keyed by scheme class; a and b depend on both entries being present.
	private static final Map<Class<? extends a_2>, lsdkb.lsdka.lsdka.a.b> schemes = new HashMap<Class<? extends a_2>, lsdkb.lsdka.lsdka.a.b>();
	static {
		schemes.put(lsdkb.lsdka.lsdka.a.c.class,
				new StandardSchemeFactory());
		schemes.put(lsdkb.lsdka.lsdka.a.d.class,
				new TupleSchemeFactory());
	}

	static final q STRUCT_DESC = new q(
			"Follow");

	// The ids and the type byte 11 in these descriptors must match _Fields and the cases in
	// StandardScheme.read.
	static final d FOLLOWER_USER_ID_FIELD_DESC = new d(
			"follower_user_id",
			(byte) 11, (short) 1);
	static final d FOLLOWED_PROVIDER_USER_ID_FIELD_DESC = new d(
			"followed_provider_user_id",
			(byte) 11, (short) 2);
	static final d FOLLOWED_USER_ID_FIELD_DESC = new d(
			"followed_user_id",
			(byte) 11, (short) 3);
	static final d FOLLOWER_PROVIDER_USER_ID_FIELD_DESC = new d(
			"follower_provider_user_id",
			(byte) 11, (short) 4);

}
