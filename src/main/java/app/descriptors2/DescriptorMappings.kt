/*
 * Converts protobuf metadata enums for member kind, modality and visibility into the
 * descriptor-side types that reflection descriptors use. Each extension stands alone and shares no
 * state, and each can be called on a null receiver.
 */
package app.descriptors2

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.MemberKind as ProtoMemberKind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality as ProtoModality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility as ProtoVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility as Visibility

// The metadata enums are mapped by ordinal; null or unknown values fall back to the default.
fun ProtoMemberKind?.toMemberKind(): CallableMemberDescriptor.Kind =
    when (this?.ordinal) {
        // Ordinal 0 has no branch and lands in else, so it gives DECLARATION just as null does;
        // for example, ordinal 2 gives DELEGATION.
        1 -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
        2 -> CallableMemberDescriptor.Kind.DELEGATION
        3 -> CallableMemberDescriptor.Kind.SYNTHESIZED
        else -> CallableMemberDescriptor.Kind.DECLARATION
    }

/**
 * Ordinal 0 also reaches the else branch here, so it and null both yield FINAL.
 */
fun ProtoModality?.toModality(): Modality =
    when (this?.ordinal) {
        1 -> Modality.OPEN
        2 -> Modality.ABSTRACT
        3 -> Modality.SEALED
        else -> Modality.FINAL
    }

fun ProtoVisibility?.toVisibility(): Visibility =
    when (this?.ordinal) {
        // Unlike the two mappings above, ordinal 0 has its own branch here and maps to INTERNAL;
        // null or any ordinal above 5 becomes PRIVATE.
        0 -> Visibilities.INTERNAL
        1 -> Visibilities.PRIVATE
        2 -> Visibilities.PROTECTED
        3 -> Visibilities.PUBLIC
        4 -> Visibilities.PRIVATE_TO_THIS
        5 -> Visibilities.LOCAL
        else -> Visibilities.PRIVATE
    }
