// Stand-in for Mixin: applies @Inject handlers, all at HEAD.
package org.spongepowered.asm.mixin;

import static org.objectweb.asm.Opcodes.*;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.*;
import org.objectweb.asm.*;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private static final Map<String, List<Handler>> HANDLERS = new HashMap<>();

    /**
     * Reads only the client list and files each Inject under its target class and method name,
     * ignoring at; Mixin instead merges handlers into the target's bytecode.
     */
    public static void addConfiguration(String config) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (var reader = new InputStreamReader(loader.getResourceAsStream(config))) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement name : json.getAsJsonArray("client")) {
                Class<?> mixin = loader.loadClass(json.get("package").getAsString() + "." + name.getAsString());
                Object instance = instantiate(mixin);
                String target = mixin.getAnnotation(Mixin.class).value().getName() + ".";
                for (Method method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null) continue;
                    method.setAccessible(true);
                    HANDLERS.computeIfAbsent(target + inject.method(), key -> new ArrayList<>())
                        .add(new Handler(instance, method));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot apply " + config, e);
        }
    }

    public static boolean runHeadInjections(Object target, String method, Object... args) {
        for (Handler handler : HANDLERS.getOrDefault(target.getClass().getName() + "." + method, List.of())) {
            CallbackInfo callback = new CallbackInfo();
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = callback;
            try {
                handler.method().invoke(handler.instance(), handlerArgs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Cancel counts here even without cancellable, where Mixin throws.
            if (callback.isCancelled()) return true;
        }
        return false;
    }

    /**
     * Handlers then run on this separate instance, not on the target object.
     */
    private static Object instantiate(Class<?> mixin) throws ReflectiveOperationException {
        String parent = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(V17, ACC_PUBLIC, parent + "$Applied", null, parent, null);
        MethodVisitor constructor = writer.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
        constructor.visitVarInsn(ALOAD, 0);
        constructor.visitMethodInsn(INVOKESPECIAL, parent, "<init>", "()V", false);
        constructor.visitInsn(RETURN);
        constructor.visitMaxs(0, 0);
        return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup())
            .defineClass(writer.toByteArray()).getDeclaredConstructor().newInstance();
    }

    private record Handler(Object instance, Method method) {
    }
}
