/*
 * Loads and saves one YAML file, named after the given name with a .yml suffix, in the plugin's
 * data folder. saveDefaultConfig sets both the file and the loaded config, so call it before
 * getConfig, reload or saveConfig.
 */
package me.ixleria.joinutilitiesplus.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Config {
    private String name;
    private FileConfiguration config;
    private File file;
    private JavaPlugin plugin;



    public Config(String name, JavaPlugin plugin){
        this.name = name;
        this.plugin = plugin;


    }

    public FileConfiguration getConfig() {

        return config;

    }


    public void saveDefaultConfig(){

        file = new File(plugin.getDataFolder(), name + ".yml");
        // A missing file is first copied from the plugin's bundled resource of the same name,
        // without overwriting.
        if(!file.exists()){
            file.getParentFile().mkdirs();
            plugin.saveResource(name + ".yml", false);
        }
        try {
            // Reading through a UTF-8 reader keeps non-ASCII text intact whatever the platform's
            // default charset is.
            config = YamlConfiguration.loadConfiguration(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        }catch (IOException e){
            e.printStackTrace();
        }

    }

    public void reload(){
        // This replaces the in-memory config, so unsaved changes are lost.
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig(){

        try{
            config.save(file);
        }catch (IOException e){
            e.printStackTrace();
        }

    }


}
