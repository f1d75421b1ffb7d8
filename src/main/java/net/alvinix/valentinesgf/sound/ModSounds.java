/*
 * Declares the mod's sound events. Every entry goes through one helper that builds the id
 * valentinesgf:<name> and registers a variable-range event under it. register hooks the deferred
 * register onto the event bus, after which the suppliers resolve. The ids, not the field names,
 * are what sounds.json entries must match, and several differ from their fields.
 */
package net.alvinix.valentinesgf.sound;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Static fields initialize in textual order. This register must stay above the entries that
     * call registerSoundEvent, or the helper would see it as null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "valentinesgf");


    public static final Supplier<SoundEvent> CUPID_THEME = registerSoundEvent("cupid_theme");

    /**
     * The field is SMITTEN but the registered id is valentinesgf:love.
     */
    public static final Supplier<SoundEvent> SMITTEN = registerSoundEvent("love");

    /**
     * Registered as coleto_theme, which does not match the COLE_ field prefix.
     */
    public static final Supplier<SoundEvent> COLE_THEME = registerSoundEvent("coleto_theme");

    // boss wgh
    public static final Supplier<SoundEvent> WGH_CHARGE = registerSoundEvent("wgh_charge");
    public static final Supplier<SoundEvent> WGH_DIE = registerSoundEvent("wgh_die");
    public static final Supplier<SoundEvent> WGH_FLY = registerSoundEvent("wgh_fly");

    // mob CB
    public static final Supplier<SoundEvent> CB_ATTACK = registerSoundEvent("cb_attack");
    public static final Supplier<SoundEvent> CB_HURT = registerSoundEvent("cb_hurt");
    public static final Supplier<SoundEvent> CB_AMBIENT = registerSoundEvent("cb_ambient");

    // mob IZ

    public static final Supplier<SoundEvent> IZ_AMBIENT = registerSoundEvent("iz_ambient");
    public static final Supplier<SoundEvent> IZ_HURT = registerSoundEvent("iz_hurt");
    public static final Supplier<SoundEvent> IZ_DIE = registerSoundEvent("iz_die");

    // mob CUY

    public static final Supplier<SoundEvent> CUY_AMBIENT = registerSoundEvent("cuy_ambient");
    public static final Supplier<SoundEvent> CUY_HIT = registerSoundEvent("cuy_hit");

    // mob cuy gigante
    public static final Supplier<SoundEvent> CUY_GIGANTE_AMBIENT = registerSoundEvent("cuy_gigante_ambient");
    public static final Supplier<SoundEvent> CUY_GIGANTE_HIT = registerSoundEvent("cuy_gigante_hit");
    public static final Supplier<SoundEvent> CUY_GIGANTE_PASO = registerSoundEvent("cuy_gigante_paso");

    // arco cupid
    public static final Supplier<SoundEvent> CUPID_FLY = registerSoundEvent("cupid_fly");
    public static final Supplier<SoundEvent> CUPID_BOW = registerSoundEvent("cupid_bow");

    // gordo coleto
    public static final Supplier<SoundEvent> COLE_PENGUIN = registerSoundEvent("cole_penguin");
    public static final Supplier<SoundEvent> COLE_BEAR = registerSoundEvent("cole_bear");
    public static final Supplier<SoundEvent> COLE_CRASH = registerSoundEvent("cole_crash");
    public static final Supplier<SoundEvent> COLE_DIE = registerSoundEvent("cole_die");
    // bonus vida
    public static final Supplier<SoundEvent> KISS = registerSoundEvent("kiss");

    // minidragones
    public static final Supplier<SoundEvent> DINOVIA_DEATH = registerSoundEvent("dinovia_death");
    public static final Supplier<SoundEvent> DINOVIA_HIT = registerSoundEvent("dinovia_hit");

    public static final Supplier<SoundEvent> IGNOVIA_DEATH = registerSoundEvent("ignovia_death");
    public static final Supplier<SoundEvent> IGNOVIA_HIT = registerSoundEvent("ignovia_hit");

    //musica
    public static final Supplier<SoundEvent> DISCO_1 = registerSoundEvent("disco1");
    public static final Supplier<SoundEvent> DISCO_2 = registerSoundEvent("disco2");
    public static final Supplier<SoundEvent> DISCO_3 = registerSoundEvent("disco3");

    /**
     * The registry path and the sound id come from the same string, so "wgh_charge" becomes
     * valentinesgf:wgh_charge in both places. A variable-range event's audible distance scales
     * with the volume it is played at, rather than using a fixed range.
     */
    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("valentinesgf", name);
        // The id is computed once, outside the lambda, and captured, so each deferred construction
        // reuses it.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    /**
     * Until this has run with the event bus, calling get on any supplier above has no registered
     * sound to return.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
