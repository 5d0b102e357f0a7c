/*
 * Wraps a list of DoLike messages as a protobuf message whose only field, tag 1, is repeated.
 * decode appends one element to the Builder's list for every tag-1 entry it meets. The constructor
 * stores what Internal.immutableCopyOf returns, and newBuilder hands back a list from
 * Internal.copyOf for further edits. Unknown tags are kept in unknownFields, written after the
 * list, and included in equals and hashCode.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import java.util.List;
import okio.ByteString;

public final class PlayerList extends Message<PlayerList, PlayerList.Builder> {
    public static final ProtoAdapter<PlayerList> ADAPTER = new Adapter();
    public final List<DoLike> players;

    public static final class Builder extends Message.Builder<PlayerList, Builder> {
        /**
         * Starts as an empty mutable list, so decode can add to it without first setting it.
         */
        public List<DoLike> players = Internal.newMutableList();

        @Override
        public PlayerList build() {
            return new PlayerList(this.players, buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<PlayerList> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerList.class);
        }

        @Override
        public int encodedSize(PlayerList playerList) {
            // asRepeated sizes each element as its own tag-1 entry: its tag, length prefix and
            // body. The total is the sum over all elements, and an empty list adds nothing.
            return DoLike.ADAPTER.asRepeated().encodedSizeWithTag(1, playerList.players) + playerList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerList playerList) throws IOException {
            if (playerList.players != null) {
                DoLike.ADAPTER.asRepeated().encodeWithTag(writer, 1, playerList.players);
            }
            writer.writeBytes(playerList.unknownFields());
        }

        @Override
        public PlayerList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each tag-1 entry decodes one nested DoLike through its ADAPTER and
                        // appends it, so elements keep the order they have in the bytes.
                        builder.players.add(DoLike.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public PlayerList(List<DoLike> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.players = Internal.immutableCopyOf("", list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own list from Internal.copyOf. Adding through the builder changes
        // that list, not the players field of this message.
        builder.players = Internal.copyOf("players", players);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerList)) {
            return false;
        }
        PlayerList playerList = (PlayerList) obj;
        // List equality compares element by element in order, so the same elements in a different
        // order make the messages unequal.
        if (!(Internal.equals(unknownFields(), playerList.unknownFields()) && Internal.equals(this.players, playerList.players))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: with unknown hash h and a list hash p, the result is h*37 + p. Like the other
        // messages, a zero result is not cached.
        result = unknownFields().hashCode() * 37;
        // a missing list hashes as 1
        result += this.players != null ? this.players.hashCode() : 1;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.players != null) {
            stringBuilder.append("").append(this.players);
        }
        return stringBuilder.replace(0, 2, "").append('}').toString();
    }
}
