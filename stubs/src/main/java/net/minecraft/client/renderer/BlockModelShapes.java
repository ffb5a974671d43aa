/* Stand-in for Minecraft's BlockModelShapes: baked models by model location, with a blank model for anything not baked. */
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;

public class BlockModelShapes {
    private final Map<ModelResourceLocation, IBakedModel> models = new HashMap<>();
    private final IBakedModel missing = new BlankModel();

    /** The model registry handed to ModelBakeEvent, so the mod can wrap baked models in place. */
    public final IRegistry<ModelResourceLocation, IBakedModel> hostModels = new IRegistry<ModelResourceLocation, IBakedModel>() {
        @Override
        public IBakedModel func_82594_a(ModelResourceLocation key) {
            return models.get(key);
        }

        @Override
        public void func_82595_a(ModelResourceLocation key, IBakedModel value) {
            models.put(key, value);
        }
    };

    /** Bakes a blank model for a block's "normal" and "inventory" variants (there are no model files to read). */
    public void hostBake(ResourceLocation blockName) {
        models.put(new ModelResourceLocation(blockName, "normal"), new BlankModel());
        models.put(new ModelResourceLocation(blockName, "inventory"), new BlankModel());
    }

    /** The block's "normal" model, or the blank one when it was never baked. */
    public IBakedModel func_178125_b(IBlockState state) {
        ResourceLocation name = state.func_177230_c().getRegistryName();
        IBakedModel model = name == null ? null : models.get(new ModelResourceLocation(name, "normal"));
        return model != null ? model : missing;
    }

    public TextureAtlasSprite func_178122_a(IBlockState state) {
        return func_178125_b(state).func_177554_e();
    }

    /** A model with no geometry and a blank texture. */
    private static class BlankModel implements IBakedModel {
        private final TextureAtlasSprite sprite = new TextureAtlasSprite();
        private final ItemCameraTransforms transforms = new ItemCameraTransforms();
        private final ItemOverrideList overrides = new ItemOverrideList(Collections.emptyList());

        @Override
        public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
            return Collections.emptyList();
        }

        @Override
        public boolean func_177555_b() {
            return true;
        }

        @Override
        public boolean func_177556_c() {
            return true;
        }

        @Override
        public TextureAtlasSprite func_177554_e() {
            return sprite;
        }

        @Override
        public ItemCameraTransforms func_177552_f() {
            return transforms;
        }

        @Override
        public ItemOverrideList func_188617_f() {
            return overrides;
        }
    }
}
