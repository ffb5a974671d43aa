/* Stand-in for Forge's ModelBakeEvent: posted after models are baked, so mods can replace entries of the model registry. */
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelBakeEvent extends Event {
    private final IRegistry<ModelResourceLocation, IBakedModel> modelRegistry;

    public ModelBakeEvent(IRegistry<ModelResourceLocation, IBakedModel> modelRegistry) {
        this.modelRegistry = modelRegistry;
    }

    public IRegistry<ModelResourceLocation, IBakedModel> getModelRegistry() {
        return modelRegistry;
    }
}
