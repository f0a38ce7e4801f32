/*
 * Called from the mod constructor only on the client, it binds the bandit entity type to
 * BanditRenderer when renderers are registered.
 */
package com.quadavel.cgmbandits.client;

import com.quadavel.cgmbandits.CGMBanditsMod;
import com.quadavel.cgmbandits.client.renderer.BanditRenderer;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class ClientModEvents {
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(CGMBanditsMod.BANDIT.get(), BanditRenderer::new);
    }
}
