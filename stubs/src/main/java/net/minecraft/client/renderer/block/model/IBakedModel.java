/* Stand-in for Minecraft's IBakedModel: the faces and texture of a block or item model. */
package net.minecraft.client.renderer.block.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public interface IBakedModel {
    List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand);

    boolean func_177555_b();

    boolean func_177556_c();

    TextureAtlasSprite func_177554_e();

    ItemCameraTransforms func_177552_f();

    ItemOverrideList func_188617_f();
}
