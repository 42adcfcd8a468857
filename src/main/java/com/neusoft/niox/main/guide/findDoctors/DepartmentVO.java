/*
 * Mutable bean for one department, holding an id, a name, a selection flag and nested child
 * departments; each setter stores its argument as given.
 */
package com.neusoft.niox.main.guide.findDoctors;

import java.util.List;

public class DepartmentVO {

    private String id;
    private String name;
    /**
     * Children are the same type, so departments nest into a tree of any depth; the field stays
     * null until set.
     */
    private List<DepartmentVO> departments;

    private boolean choosed;

    public List<DepartmentVO> getDepartments() {
        return departments;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setDepartments(List<DepartmentVO> departments) {
        this.departments = departments;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
