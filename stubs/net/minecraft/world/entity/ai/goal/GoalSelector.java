// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> entries = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(Entry::priority));
    }

    public List<Goal> goals() { return entries.stream().map(Entry::goal).toList(); }

    /**
     * Ignores goal flags, so conflicting goals all run at once, unlike Minecraft, where a
     * higher-priority goal takes over the flags.
     */
    public void tick() {
        for (Entry entry : entries) {
            Goal goal = entry.goal();
            if (running.contains(goal) && !goal.m_8045_()) {
                running.remove(goal);
                goal.m_8041_();
            } else if (!running.contains(goal) && goal.m_8036_()) {
                running.add(goal);
                goal.m_8056_();
            }
            if (running.contains(goal)) {
                goal.m_8037_();
            }
        }
    }
}
