/*
 * Registers two String data attachments, "linked_target" and "pending_link", under the mod's
 * namespace. Each defaults to an empty string. Codec.STRING lets their values be saved with the
 * holder's data. ATTACHMENT_TYPES must be registered on the mod event bus before either supplier
 * can be resolved.
 */
package net.alvinix.valentinesgf.event;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachmentTypes {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "valentinesgf");

    /**
     * Calling get() before registry registration has run fails, so read it only once setup is
     * done.
     */
    public static final Supplier<AttachmentType<String>> LINKED_TARGET = ATTACHMENT_TYPES.register(
            "linked_target",
            () -> AttachmentType.builder(() -> "").serialize(Codec.STRING).build()
    );

    public static final Supplier<AttachmentType<String>> PENDING_LINK = ATTACHMENT_TYPES.register(
            "pending_link",
            () -> AttachmentType.builder(() -> "").serialize(Codec.STRING).build()
    );
}
