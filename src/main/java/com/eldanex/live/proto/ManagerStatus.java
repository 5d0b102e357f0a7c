/*
 * Protobuf message carrying one optional flag: whether the user is a manager. The adapter reads
 * and writes it as field 1, and the builder is filled during decode and then built. Tags other
 * than 1 are kept as unknown bytes and written back after the flag on encode. Equality and hashing
 * cover the flag and those unknown bytes.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

/**
 * 用户是否为管理员
 */
public final class ManagerStatus extends Message<ManagerStatus, ManagerStatus.ManagerStatusBuilder> {

    public static final ProtoAdapter<ManagerStatus> ADAPTER =
            new ManagerStatusAdapter();

    /**
     * decode does not apply this default. When tag 1 is absent, isManager stays null, not false.
     */
    public static final Boolean DEFAULT_IS_MANAGER = false;

    /**
     * 是否为管理员
     */
    public final Boolean isManager;

    public ManagerStatus(Boolean isManager, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.isManager = isManager;
    }

    @Override
    public ManagerStatusBuilder newBuilder() {
        ManagerStatusBuilder builder = new ManagerStatusBuilder();
        builder.isManager = isManager;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ManagerStatus)) return false;
        ManagerStatus o = (ManagerStatus) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(isManager, o.isManager);
    }

    @Override
    public int hashCode() {
        // The cached value uses 0 to mean "not computed yet". A result of exactly 0 is simply
        // recomputed on the next call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (isManager != null ? isManager.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (isManager != null) builder.append(", isManager=").append(isManager);
        // The leading ", " is replaced by the prefix. isManager=true prints
        // "SSC000015{isManager=true}", and a null flag prints "SSC000015{}".
        return builder.replace(0, 2, "SSC000015{").append('}').toString();
    }

    private static final class ManagerStatusAdapter extends ProtoAdapter<ManagerStatus> {
        ManagerStatusAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ManagerStatus.class);
        }

        @Override
        public int encodedSize(ManagerStatus value) {
            // BOOL is a varint of 0 or 1, so a set flag costs one key byte plus one value byte, 2
            // in total. A null flag adds nothing beyond the unknown bytes.
            return (value.isManager != null ? BOOL.encodedSizeWithTag(1, value.isManager) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ManagerStatus value) throws IOException {
            if (value.isManager != null) BOOL.encodeWithTag(writer, 1, value.isManager);
            // Unknown bytes go after the known field, which keeps the output length equal to
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ManagerStatus decode(ProtoReader reader) throws IOException {
            ManagerStatusBuilder builder = new ManagerStatusBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier value, so the last one read
                        // wins.
                        builder.setIsManager(BOOL.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is decoded with its own encoding and stored on the
                        // builder, so build carries it into the message.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class ManagerStatusBuilder extends Message.Builder<ManagerStatus, ManagerStatusBuilder> {
        public Boolean isManager;

        public ManagerStatusBuilder setIsManager(Boolean isManager) {
            this.isManager = isManager;
            return this;
        }

        public ManagerStatus build() {
            return new ManagerStatus(isManager, buildUnknownFields());
        }

    }
}
