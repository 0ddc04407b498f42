/*
 * Groups the protobuf extension descriptors for reading annotations and constant values from
 * Kotlin metadata messages, together with the ExtensionRegistryLite they go with. When class,
 * function, property and other metadata messages are parsed, the extensions must be registered in
 * that registry; otherwise their data stays as unknown fields and cannot be read back in typed
 * form. Once a message is parsed, passing one of these descriptors to its getExtension call
 * returns the typed value, such as a list of annotations or an annotation argument value.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation as ProtoAnnotation
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ProtoClass
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor as ProtoConstructor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry as ProtoEnumEntry
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as ProtoFunction
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Package as ProtoPackage
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as ProtoProperty
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeAlias as ProtoTypeAlias
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter as ProtoValueParameter

/**
 * Each descriptor is bound to one message type, which can be read from its first type argument.
 * Property, getter and setter annotations all extend the same ProtoProperty message, so they are
 * separate descriptors that must not be swapped. compileTimeValue does not return an annotation
 * list; it returns a single annotation argument value attached to a property. The class is open,
 * so a subclass can pass in a different set of descriptors with its own registry.
 */
@Suppress("MemberVisibilityCanBePrivate")
public open class MetadataExtensions(
    public val extensionRegistry: ExtensionRegistryLite,
    packageExtension: GeneratedMessageLite.GeneratedExtension<ProtoPackage, Int>,
    public val classAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoClass, List<ProtoAnnotation>>,
    public val constructorAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoConstructor, List<ProtoAnnotation>>,
    public val functionAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoFunction, List<ProtoAnnotation>>,
    public val propertyAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>>,
    public val propertyGetterAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>>,
    public val propertySetterAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>>,
    public val typeAliasAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoTypeAlias, List<ProtoAnnotation>>,
    public val compileTimeValue: GeneratedMessageLite.GeneratedExtension<ProtoProperty, ProtoAnnotation.Argument.Value>,
    public val enumEntryAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoEnumEntry, List<ProtoAnnotation>>,
    public val parameterAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoValueParameter, List<ProtoAnnotation>>,
    public val typeAnnotation: GeneratedMessageLite.GeneratedExtension<ProtoType, List<ProtoAnnotation>>
)
