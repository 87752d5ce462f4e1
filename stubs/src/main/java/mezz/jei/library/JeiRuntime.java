// Stand-in for JEI's runtime (mezz.jei.library): finds @JeiPlugin classes, runs their registrations, keeps what they registered and draws recipes
package mezz.jei.library;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> types) {
    }

    public final List<IModPlugin> plugins;
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<ClickArea> clickAreas = new ArrayList<>();

    public JeiRuntime(List<IModPlugin> plugins) {
        this.plugins = plugins;
        // Each phase runs for all plugins before the next starts, so every category exists before
        // any recipe is added; JEI itself also runs subtype, ingredient and transfer-handler
        // registrations and calls onRuntimeAvailable, which this stub skips.
        plugins.forEach(p -> p.registerCategories(this));
        plugins.forEach(p -> p.registerRecipes(this));
        plugins.forEach(p -> p.registerRecipeCatalysts(this));
        plugins.forEach(p -> p.registerGuiHandlers(this));
    }

    /** Loads every @JeiPlugin class of the mods on the class path (the roots holding a META-INF/mods.toml). */
    public static JeiRuntime load() {
        List<IModPlugin> found = new ArrayList<>();
        ClassLoader loader = JeiRuntime.class.getClassLoader();
        try {
            // JEI finds @JeiPlugin classes through the mod loader's annotation scan; this stub
            // instead reads every class file under each root holding META-INF/mods.toml, whether
            // that root is a jar or a directory.
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (entry.getName().endsWith(".class")) {
                                addIfPlugin(entry.getName(), jar.getInputStream(entry).readAllBytes(), loader, found);
                            }
                        }
                    }
                } else {
                    // For a directory the URL points at root/META-INF/mods.toml, so two getParent
                    // calls reach the class root.
                    Path root = Path.of(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                            addIfPlugin(root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file),
                                    loader, found);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan for JEI plugins", e);
        }
        return new JeiRuntime(found);
    }

    private static void addIfPlugin(String path, byte[] bytes, ClassLoader loader, List<IModPlugin> found) {
        // An annotated class names this descriptor in its constant pool, so other files are
        // skipped without loading them; dropping the six-character .class suffix then turns a path
        // such as net/a/P.class into net.a.P.
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("Lmezz/jei/api/JeiPlugin;")) return;
        String name = path.substring(0, path.length() - 6).replace('/', '.');
        try {
            Class<?> c = Class.forName(name, false, loader);
            if (c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)) {
                found.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load JEI plugin " + name, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    /** Lays a recipe out through its category. */
    public <T> Layout layout(RecipeType<T> type, T recipe) {
        Layout layout = new Layout();
        getCategory(type).setRecipe(layout, recipe, () -> true);
        return layout;
    }

    /** Draws a recipe as JEI would: the category's drawing, then the first ingredient of each slot. */
    public <T> GuiGraphics draw(RecipeType<T> type, T recipe, GuiGraphics graphics) {
        Layout layout = layout(type, recipe);
        getCategory(type).draw(recipe, layout, graphics, 0, 0);
        for (RecipeSlot slot : layout.slots) slot.draw(graphics);
        return graphics;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            if (categories.putIfAbsent(category.getRecipeType(), category) != null) {
                throw new IllegalArgumentException("Duplicate recipe category " + category.getRecipeType());
            }
        }
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(ingredient);
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screenClass, int x, int y,
                                                                          int width, int height,
                                                                          RecipeType<?>... types) {
        clickAreas.add(new ClickArea(screenClass, x, y, width, height, List.of(types)));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    private interface Painter {
        void paint(GuiGraphics graphics, int x, int y);
    }

    private static IDrawable drawable(int width, int height, Painter painter) {
        return new IDrawable() {
            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void draw(GuiGraphics graphics, int x, int y) {
                painter.paint(graphics, x, y);
            }
        };
    }

    @Override
    public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return drawable(width, height, (g, x, y) -> g.m_280218_(texture, x, y, u, v, width, height));
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return drawable(16, 16, (g, x, y) -> g.m_280480_(stack, x, y));
    }

    public static class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<RecipeSlot> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            RecipeSlot slot = new RecipeSlot(role, x, y);
            slots.add(slot);
            return slot;
        }

        @Override
        public List<IRecipeSlotView> getSlotViews() {
            return List.copyOf(slots);
        }
    }

    public static class RecipeSlot implements IRecipeSlotBuilder, IRecipeSlotView {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final List<Map.Entry<IIngredientType<?>, Object>> ingredients = new ArrayList<>();
        public int width = 16, height = 16;
        public long fluidCapacity;

        RecipeSlot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) {
            ingredients.add(new AbstractMap.SimpleImmutableEntry<>(type, ingredient));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            return addIngredient(VanillaTypes.ITEM_STACK, stack);
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) {
            stacks.forEach(this::addItemStack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height) {
            this.fluidCapacity = capacity;
            this.width = width;
            this.height = height;
            return this;
        }

        @Override
        public RecipeIngredientRole getRole() {
            return role;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Stream<T> getIngredients(IIngredientType<T> type) {
            return ingredients.stream().filter(e -> e.getKey() == type).map(e -> (T) e.getValue());
        }

        void draw(GuiGraphics graphics) {
            if (ingredients.isEmpty()) return;
            // Only the first ingredient is drawn, and any non-item one as a flat blue box, whereas
            // JEI cycles through a slot's ingredients and renders each with its own renderer.
            if (ingredients.get(0).getValue() instanceof ItemStack stack) graphics.m_280480_(stack, x, y);
            else graphics.m_280509_(x, y, x + width, y + height, 0xFF3F76E4);
        }
    }
}
