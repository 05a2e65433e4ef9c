package org.branovio;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read accessors of the requirement message _28: kind, label and nested requirements.
 */
public interface _1z extends MessageOrBuilder {

    boolean _3_2(Object[] os);

    RequirementKind _0_3(Object[] os);

    boolean _2_3(Object[] os);

    String _2_2(Object[] os);

    List _0_4(Object[] os);

    int _0_5(Object[] os);

    _28 _0_2(Object[] os);
}
