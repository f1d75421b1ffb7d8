package net.alvinix.valentinesgf.event;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class EffectTracker {
    // Usamos un HashSet para que sea sumamente rápido buscar entidades en él
    public static final Set<UUID> LINKED_ENTITIES = new HashSet<>();
}
