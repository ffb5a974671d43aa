/* Stand-in for Minecraft's Block: a block type with its states, the hooks the world and players call, and its drops. */
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    // FULL_BLOCK_AABB
    protected static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private String unlocalizedName = "";
    // Stored only: nothing in the stand-in mines by time or tool.
    private CreativeTabs creativeTab;
    private float hardness;
    private float resistance;
    private String harvestTool;
    private int harvestLevel = -1;
    /** English name of a vanilla block (set by Blocks); other blocks show their translation key. */
    public String hostDisplayName;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
        this.defaultState = field_176227_L.func_177621_b();
    }

    // createBlockState: subclasses list their properties here
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[0]);
    }

    // getDefaultState
    public final IBlockState func_176223_P() {
        return defaultState;
    }

    // getStateFromMeta
    public IBlockState func_176203_a(int meta) {
        return func_176223_P();
    }

    // getMetaFromState
    public int func_176201_c(IBlockState state) {
        return 0;
    }

    // getBlockFromName: "stone" means "minecraft:stone"; unknown names give null
    @Nullable
    public static Block func_149684_b(String name) {
        ResourceLocation key = new ResourceLocation(name);
        return ForgeRegistries.BLOCKS.containsKey(key) ? ForgeRegistries.BLOCKS.getValue(key) : null;
    }

    // setUnlocalizedName
    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    // getUnlocalizedName
    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    // getLocalizedName: no language files here, so the key stands in for an unknown name as in Minecraft
    public String func_149732_F() {
        return hostDisplayName != null ? hostDisplayName : func_149739_a() + ".name";
    }

    // setCreativeTab
    public Block func_149647_a(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    // setHardness
    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        return this;
    }

    // setResistance
    public Block func_149752_b(float resistance) {
        this.resistance = resistance;
        return this;
    }

    public void setHarvestLevel(String toolClass, int level) {
        this.harvestTool = toolClass;
        this.harvestLevel = level;
    }

    public boolean hasTileEntity(IBlockState state) {
        return false;
    }

    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        return null;
    }

    /** Called by the world with the state as stored; blocks add values only known at a position. */
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
                                            int meta, EntityLivingBase placer, EnumHand hand) {
        return func_176203_a(meta);
    }

    // onBlockPlacedBy: called by ItemBlock after the state is set
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    // onBlockActivated: false lets the held item act instead
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    // breakBlock: called by the world when this block is replaced; the world drops the tile entity itself
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
    }

    // neighborChanged: called by the world when a neighbouring block was set
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
    }

    // eventReceived
    public boolean func_189539_a(IBlockState state, World worldIn, BlockPos pos, int id, int param) {
        return false;
    }

    /** A player broke the block: it becomes air. Returns whether it was removed. */
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), world.field_72995_K ? 11 : 3);
    }

    // canProvidePower
    public boolean func_149744_f(IBlockState state) {
        return false;
    }

    // getWeakPower: redstone strength this block gives towards side
    public int func_180656_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        return 0;
    }

    // isOpaqueCube
    public boolean func_149662_c(IBlockState state) {
        return true;
    }

    // isFullCube
    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    // shouldSideBeRendered: a face is drawn unless an opaque block covers it
    public boolean func_176225_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        IBlockState neighbour = blockAccess.func_180495_p(pos.func_177972_a(side));
        return !neighbour.func_177230_c().func_149662_c(neighbour);
    }

    // getBlockLayer
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }

    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {
        return func_180664_k() == layer;
    }

    // getBoundingBox: the block's shape inside its cell
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return field_185505_j;
    }

    /**
     * addCollisionBoxToList: adds this block's bounding box at pos when it meets entityBox. Air
     * adds nothing.
     */
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes,
                              @Nullable Entity entityIn, boolean isActualState) {
        if (field_149764_J == Material.field_151579_a) return;
        AxisAlignedBB box = func_185496_a(state, worldIn, pos).func_186670_a(pos);
        if (box.func_72326_a(entityBox)) collidingBoxes.add(box);
    }

    // getItemDropped
    @Nullable
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    // quantityDropped
    public int func_149745_a(Random random) {
        return 1;
    }

    /** Metadata of the dropped item (a colour for wool and carpet). */
    protected int hostDropMeta(IBlockState state) {
        return 0;
    }

    /** What a harvest of this state drops, from getItemDropped, quantityDropped and the drop metadata. */
    public List<ItemStack> hostDrops(World world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<>();
        int count = func_149745_a(world.hostRand);
        Item item = func_180660_a(state, world.hostRand, fortune);
        if (count > 0 && item != null) {
            ItemStack stack = new ItemStack(item, count, hostDropMeta(state));
            if (!stack.func_190926_b()) drops.add(stack);
        }
        return drops;
    }

    // spawnAsEntity: drops the stack as an item entity in the middle of the block (server only)
    public static void func_180635_a(World worldIn, BlockPos pos, ItemStack stack) {
        if (worldIn.field_72995_K || stack.func_190926_b()) return;
        worldIn.func_72838_d(new EntityItem(worldIn, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, stack));
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
