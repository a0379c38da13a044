// Stand-in for vivo's role report (not served).
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String text;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        text = "roleId=" + roleId + ", roleLevel=" + roleLevel + ", roleName=" + roleName + ", serviceAreaId=" + serviceAreaId + ", serviceAreaName=" + serviceAreaName;
    }

    public String toString() {
        return text;
    }
}
